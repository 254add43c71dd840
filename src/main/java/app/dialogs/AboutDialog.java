/*
 * Shows a dialog from the about_dialog layout with the title and message a caller sets, plus a
 * done button. When the title equals the logo dialog title string, it also loads a header image
 * through Glide. That request is signed with a key built from the app's version code and the
 * current night-mode bits. The version key is kept per package name in the shared VersionKeyCache
 * map, so the package lookup runs only while no entry exists for that package.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.DecodedImage;
import app.listeners.IndexedClickListener;
import app.option.CacheKey;
import app.request.ImageRequestOptions;
import app.signature.StringKey;
import app.signature.UiModeSignature;
import app.signature.VersionKeyCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.sytetor.coachview.R;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AboutDialog extends androidx.fragment.app.DialogFragment {
    /**
     * When false, onCreateDialog switches off only the cancel-on-outside-touch behaviour; no other
     * code here reads this flag.
     */
    public boolean cancelable;
    public String message;
    public String title;

    /**
     * The defaults give empty text and a cancelable dialog. Callers set the public fields before
     * the view is built, because onCreateView reads them once.
     */
    public AboutDialog() {
        title = "";
        message = "";
        cancelable = true;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (!cancelable) {
            dialog.setCanceledOnTouchOutside(false);
        }

        // A transparent window background lets the inflated layout supply the visible shape and
        // colour.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.about_dialog, container, false);

        TextView titleText = rootView.findViewById(R.id.about_dialog_title);
        titleText.setText(title);

        TextView messageText = rootView.findViewById(R.id.about_dialog_message);
        messageText.setText(message);

        View doneButton = rootView.findViewById(R.id.about_dialog_done_button);
        doneButton.setOnClickListener(new IndexedClickListener(8, this));

        // Only the logo dialog loads a header image; for other titles about_header_image is left
        // as the layout defines it.
        if (title.equals(getString(R.string.logo_dialog_title))) {
            Resources resources = getContext().getResources();

            ImageView imageView = rootView.findViewById(R.id.about_header_image);
            RequestManager requestManager = Glide.with(getContext());
            RequestBuilder requestBuilder = new RequestBuilder(requestManager.a, requestManager, DecodedImage.class, requestManager.b).apply(RequestManager.m);
            requestBuilder.v = R.drawable.nebula_0;
            requestBuilder.x = true;

            // Cache by app version
            ConcurrentHashMap signatureCache = VersionKeyCache.keys;

            Context context = requestBuilder.q;
            String cacheKey = context.getPackageName();
            ConcurrentHashMap cache = VersionKeyCache.keys;

            UiModeSignature versionSignature;
            // The entry is looked up by package name, so every dialog in the same package shares
            // one version key.
            CacheKey cacheEntry = (CacheKey) cache.get(cacheKey);

            if (cacheEntry == null) {
                PackageInfo packageInfo = null;

                try {
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = context.getPackageName();
                    int flags = 0;

                    packageInfo = packageManager.getPackageInfo(packageName, flags);
                } catch (PackageManager.NameNotFoundException e) {
                    // A failed lookup is only logged: packageInfo stays null and the random
                    // fallback below is used.
                    Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                }

                String versionCode = null;
                if (packageInfo != null) {
                    versionCode = String.valueOf(packageInfo.versionCode);
                } else {
                    // Without a version code, a random UUID becomes the key. Once stored in the
                    // map it is reused by later lookups instead of changing with each dialog.
                    UUID uuid = UUID.randomUUID();

                    versionCode = uuid.toString();
                }

                StringKey newEntry = new StringKey(versionCode);
                // putIfAbsent keeps whichever entry reached the map first, so two callers racing
                // here end up sharing the same key.
                CacheKey existingEntry = (CacheKey) cache.putIfAbsent(cacheKey, newEntry);
                cacheEntry = newEntry;

                if (existingEntry != null) {
                    cacheEntry = existingEntry;
                }
            }

            Configuration configuration = context.getResources().getConfiguration();
            // Only the night bits of uiMode are kept, so a switch between day and night gives a
            // different signature, and Glide treats the image as a separate cache entry.
            int uiConfig = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;

            versionSignature = new UiModeSignature(uiConfig, cacheEntry);

            ImageRequestOptions requestOptions = new ImageRequestOptions();
            ImageRequestOptions signedOptions = (ImageRequestOptions) requestOptions.signature(versionSignature);
            RequestBuilder signedRequest = requestBuilder.apply(signedOptions);
            // The image is decoded at a square size, with the logo_size dimension read twice for
            // width and height.
            RequestBuilder resizedRequest = (RequestBuilder) signedRequest.override(resources.getDimensionPixelSize(R.dimen.logo_size), resources.getDimensionPixelSize(R.dimen.logo_size));
            resizedRequest.into(imageView);
        }

        return rootView;
    }
}
