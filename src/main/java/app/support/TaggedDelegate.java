/*
 * Bundles unrelated small callbacks and factories into one class. Each constructor sets a numeric
 * kind and the object the behaviour works on, and most interface methods cast target to the type
 * they expect. Only onChanged and o branch on kind. Elsewhere a target of the wrong type fails
 * with a ClassCastException when the method runs. The covered paths are task completion
 * forwarding, purchase restore results, analytics breadcrumbs, reading a cached settings file, a
 * sort menu, window insets, loader factories, and big-endian reads and varint writes. The
 * breadcrumb path needs d to store a receiver before e does anything.
 */
package app.support;

import E0.Q_2;

import I0.p_2;

import O.m0_2;
import O.v0_2;
import O.x0_2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import app.coach.ui.PlaybackFragment;
import app.coach.ui.PlayerControlsFragment;
import app.coach.ui.SortOrder;

import billing.BillingListener;
import billing.ProProduct;
import billing.ProductPrices;

import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.TitleActionBarView;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import d4.r_2;

import app.core.w1_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import view.MenuClickListener;

import app.tasks2.CompletionCallback;
import app.tasks2.Task;

import n0.d_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.loader.e_2;
import app.loader.k_2;

import s5.g_2;
import s5.l_2;
import s5.n_2;

import app.loader2.AssetOpener;
import app.loader2.LocalUriLoader;
import app.loader2.LocalUriOpener;
import app.loader2.ModelCache;
import app.loader2.ModelLoaderLookup;

import player.dash.f_2;

/**
 * One class for several small callbacks and factories; {@link #kind} selects the behaviour and
 * {@link #target} holds the object it works on.
 */
public final class TaggedDelegate implements CompletionCallback, Observer, MenuClickListener, q5.b_2, r5.a_2, ReceiveCustomerInfoCallback, AssetOpener, v2.a_2, LocalUriOpener, p_2, O.p_2 {
    /**
     * The kind values used by the constructors are 1, 7, 9, 10, 12, 18 and 20, and the (int,
     * Object) constructor can set any value. Only 2, 3, 11 and 13 select a branch.
     */
    public final int kind;
    /**
     * Not final, because d replaces it with the registered breadcrumb receiver. The (int)
     * constructor leaves it null for kinds other than 7, 9 and 12.
     */
    public Object target;

    /**
     * Any exception takes priority. With none, a canceled task leads to q(null) instead of passing
     * the result to f.
     */
    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception == null) {
            if (task.canceled) {
                ((c7.f_2) this.target).q(null);
            } else {
                ((c7.f_2) this.target).f(task.getResult());
            }
        } else {
            ((c7.f_2) this.target).f(r_2.b(exception));
        }
    }

    /**
     * Settles the purchased flag of every ProProduct from one customer snapshot, then reports a
     * successful restore. Subscriptions count as purchased only while active, and they also
     * refresh their price details from the snapshot. One-time products count if their id appears
     * anywhere in the purchase history.
     */
    @Override
    public void onReceived(CustomerInfo customerInfo) {
        for (ProProduct entry : ProProduct.values()) {
            if (entry.isSubscription) {
                boolean contains = customerInfo.getActiveSubscriptions().contains(entry.productId);
                ProductPrices.setPurchased(entry, contains);
                ProductPrices.getDetails(entry).update(customerInfo);
            } else {
                boolean contains2 = customerInfo.getAllPurchasedProductIds().contains(entry.productId);
                ProductPrices.setPurchased(entry, contains2);
            }
        }
        ((BillingListener) this.target).onRestoreFinished(true);
    }

    /**
     * Reports a failed restore without touching any purchased flags. A null target makes the error
     * a no-op.
     */
    @Override
    public void onError(PurchasesError error) {
        BillingListener billingListener = (BillingListener) this.target;
        if (billingListener != null) {
            billingListener.onRestoreFinished(false);
        }
    }

    /**
     * Runs A.a() on the target, then rethrows any error stored in its C field. sneakyThrow passes
     * checked throwables out unwrapped, so callers receive the original exception type even though
     * a() declares none.
     */
    @Override
    public void a() {
        try {
            f_2 playerControlView = (f_2) this.target;
            playerControlView.A.a();
            Q_2 pendingError = playerControlView.C;
            if (pendingError != null) {
                throw pendingError;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a big-endian short at an absolute index; -1 is returned when fewer than 2 bytes remain
     * past offset. Example: with bytes 0x01 0x02 and limit 2, readShortAt(0) gives 258, and
     * readShortAt(1) gives -1 because 2 - 1 < 2.
     */
    public short readShortAt(int offset) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        if (buffer.remaining() - offset < 2) {
            return (short) -1;
        }
        return buffer.getShort(offset);
    }

    /**
     * Ignores kind and target; the loader opens path from the given AssetManager.
     */
    @Override
    public e_2 c(AssetManager assetManager, String path) {
        return new k_2(assetManager, path, 0);
    }

    /**
     * Expects target to be a ContentResolver, so only instances built with one should reach this.
     */
    @Override
    public e_2 i(Uri uri) {
        return new p2.a_2((ContentResolver) this.target, uri, 1);
    }

    /**
     * Encodes value as a prefixed integer: values below prefixMax fit in one unit, otherwise
     * prefixMax is written followed by 7-bit groups, lowest first, with the high bit marking
     * continuation. Example: value 300, prefixMax 31 writes 31, then 269 becomes 141 ((269 & 127)
     * | 128) and 2 (269 >>> 7).
     */
    public void writeVarint(int value, int prefixMax) {
        A7.e_2 sink = (A7.e_2) this.target;
        if (value < prefixMax) {
            sink.H(value);
            return;
        }
        sink.H(prefixMax);
        int remainder = value - prefixMax;
        while (remainder >= 128) {
            sink.H((remainder & 127) | 128);
            remainder >>>= 7;
        }
        sink.H(remainder);
    }

    /**
     * Kind 11 builds an asset-backed loader that calls back into this object. Kind 13 wraps the
     * factory's Uri to InputStream loader with Resources. Any other kind returns a LocalUriLoader
     * that opens through i, so that kind needs a ContentResolver target.
     */
    @Override
    public v2.p_2 o(ModelLoaderLookup factory) {
        switch (this.kind) {
            case 11:
                AssetManager assetManager = (AssetManager) this.target;
                return new v2.b_2(assetManager, 0, this);
            case 13:
                v2.p_2 uriLoader = factory.b(Uri.class, InputStream.class);
                Resources resources = (Resources) this.target;
                return new v2.b_2(resources, uriLoader);
            default:
                return new LocalUriLoader(this);
        }
    }

    /**
     * Does nothing until d has registered a receiver. Otherwise the event becomes a
     * "$A$:"-prefixed JSON breadcrumb, timestamped relative to logger.d, and is queued on the
     * worker rather than written on the calling thread. A serialization failure is logged and the
     * event is dropped.
     */
    @Override
    public void e(String name, Bundle bundle) {
        s5.o_2 receiver = (s5.o_2) this.target;
        if (receiver != null) {
            try {
                String breadcrumb = "$A$:" + TaggedDelegate.buildEventJson(name, bundle);
                s5.q_2 logger = receiver.a;
                long timestamp = System.currentTimeMillis() - logger.d;
                n_2 worker = logger.g;
                l_2 task = new l_2(worker, timestamp, breadcrumb);
                worker.e.d(task);
            } catch (JSONException e) {
                String loggable = "Unable to serialize Firebase Analytics event to breadcrumb.";
                Log.w("FirebaseCrashlytics", loggable, (Throwable) null);
            }
        }
    }

    @Override
    public void d(s5.o_2 receiver) {
        this.target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable) null);
        }
    }

    /**
     * Example: name "open" with a bundle holding key a = 1 gives
     * {"name":"open","parameters":{"a":1}}. An empty bundle gives an empty parameters object.
     */
    public static String buildEventJson(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Unknown item ids fall back to reverse alphabetical, the same as the fourth id. The chosen
     * order is persisted and pushed to the view model so observers re-sort.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 2131361954:
                ((TitleActionBarView) this.target).sortType = SortOrder.alphabetical;
                break;
            case 2131361955:
                ((TitleActionBarView) this.target).sortType = SortOrder.newest;
                break;
            case 2131361956:
                ((TitleActionBarView) this.target).sortType = SortOrder.oldest;
                break;
            case 2131361957:
                ((TitleActionBarView) this.target).sortType = SortOrder.reverse_alphabetical;
                break;
            default:
                ((TitleActionBarView) this.target).sortType = SortOrder.reverse_alphabetical;
                break;
        }
        menuItem.setChecked(true);
        TitleActionBarView titleActionBarView = (TitleActionBarView) this.target;
        Context context = titleActionBarView.getContext();
        SortOrder sortOrder = titleActionBarView.sortType;
        int ordinal = sortOrder.ordinal();
        // Maps ordinals 0, 1 and 2 to themselves and every other ordinal to 3. The stored int
        // therefore stays in 0 to 3 however many sort orders exist.
        int sortIndex = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? 3 : 2 : 1 : 0;
        SharedPreferences.Editor edit = context.getSharedPreferences("sort_type_key", 0).edit();
        edit.putInt("sort_type_key", sortIndex);
        edit.apply();
        titleActionBarView.viewModel.sort.setValue(sortOrder);
        return true;
    }

    /**
     * Work happens only when the insets differ from the ones last stored, which avoids relayout
     * loops on repeated dispatch. The insets are returned unchanged, so children still receive
     * them.
     */
    @Override
    public x0_2 g(View view, x0_2 insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.n, insets)) {
            coordinatorLayout.n = insets;
            coordinatorLayout.o = insets.d() > 0;
            // Drawing stays enabled while there is a positive inset area from d() or a background
            // to paint.
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.o && coordinatorLayout.getBackground() == null);
            v0_2 impl = insets.a;
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = O.Q_2.a;
                    if (childAt.getFitsSystemWindows()) {
                        if (((z.f_2) childAt.getLayoutParams()).a != null && impl.m()) {
                            break;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON. Failures are logged
     * rather than thrown, so callers must treat null as no cached settings.
     */
    public JSONObject readCachedSettings() {
        String str = "Error while closing settings cache file.";
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", (Throwable) null);
        }
        JSONObject settings = null;
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.target;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                String contents = g_2.j(fileInputStream);
                settings = new JSONObject(contents);
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", (Throwable) null);
            }
        } catch (Exception e) {
            String loggable = "Failed to fetch cached settings";
            Log.e("FirebaseCrashlytics", loggable, (Throwable) e);
        } finally {
            // Runs on every path, including when the file was never opened and the stream is still
            // null.
            g_2.c(fileInputStream, str);
        }
        return settings;
    }

    public TaggedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 10 keeps a w1_2 built from the context, not the context itself.
     */
    public TaggedDelegate(Context context) {
        this.kind = 10;
        w1_2 targetRefDelegate = new w1_2(context, 1);
        this.target = targetRefDelegate;
    }

    /**
     * Only kinds 7, 9 and 12 create their container: a HashMap, a ConcurrentHashMap sized for one
     * entry, or a ModelCache built with 500. All other kinds leave target null.
     */
    public TaggedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.target = new HashMap<>();
                new HashMap<>();
                return;
            case 9:
                this.target = new ConcurrentHashMap<>(1);
                return;
            case 12:
                this.target = new ModelCache(500L);
                return;
            default:
                return;
        }
    }

    /**
     * Builds fixed audio attributes with content type 0, flags 0 and usage 1, and ignores the
     * passed argument. Extra builder calls are made only on SDK levels 29 and 32 or above.
     */
    public TaggedDelegate(d_2 audioAttributes) {
        this.kind = 1;
        AudioAttributes.Builder contentType = new AudioAttributes.Builder().setContentType(0);
        AudioAttributes.Builder usage = contentType.setFlags(0).setUsage(1);
        int sdkInt = q0.v_2.a;
        if (sdkInt >= 29) {
            m0_2.i(usage);
        }
        if (sdkInt >= 32) {
            H0.m_2.e(usage);
        }
        this.target = usage.build();
    }

    /**
     * The limit makes only the first length bytes readable, so readShortAt bounds-checks against
     * length rather than the array size.
     */
    public TaggedDelegate(int length, byte[] bytes) {
        this.kind = 18;
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(length);
    }

    /**
     * The settings file lives directly inside the directory held by filesProvider.b, and
     * readCachedSettings reads it.
     */
    public TaggedDelegate(x5.b_2 filesProvider) {
        this.kind = 20;
        File file = (File) filesProvider.b;
        this.target = new File(file, "com.crashlytics.settings.json");
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 2:
                int intValue = (Integer) obj;
                ImageButton imageButton = (ImageButton) this.target;
                // A positive count enables the button. Zero or a negative count disables it and
                // switches the color filter.
                if (intValue > 0) {
                    imageButton.setColorFilter(-1);
                    imageButton.setEnabled(true);
                    return;
                } else {
                    imageButton.setColorFilter(-7829368);
                    imageButton.setEnabled(false);
                    return;
                }
            case 3:
                // Acts only on true with a parent fragment and a player. It stores player.I() as
                // startOffsetMs and clears the selected tool.
                if (((Boolean) obj).booleanValue() && ((PlayerControlsFragment) this.target).mParentFragment != null) {
                    u0.A_2 player = ((PlaybackFragment) ((PlayerControlsFragment) this.target).mParentFragment).player;
                    if (player != null) {
                        ((PlayerControlsFragment) this.target).startOffsetMs = player.I();
                        ((PlayerControlsFragment) this.target).viewModel.tool.setValue(null);
                        return;
                    }
                    return;
                }
                return;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PlaybackFragment playbackFragment = (PlaybackFragment) this.target;
                // Ignored while any of player, view model or activity is missing, or while
                // drawing.
                if (playbackFragment.player != null && playbackFragment.viewModel != null && playbackFragment.getContext() != null && !((PlaybackFragment) this.target).viewModel.isInteractive()) {
                    // State 4 always pauses, whatever the value.
                    if (((PlaybackFragment) this.target).player.P() == 4) {
                        ((PlaybackFragment) this.target).pausePlayback();
                        return;
                    } else if (booleanValue && !((PlaybackFragment) this.target).player.p()) {
                        ((PlaybackFragment) this.target).scrubberFragment.scrubber.reset();
                        u0.A_2 player = ((PlaybackFragment) this.target).player;
                        player.o0();
                        player.l0(1, true);
                        ((PlaybackFragment) this.target).frameStepMode = false;
                        ((PlayerActivity) ((PlaybackFragment) this.target).getContext()).fadeOutControls();
                        return;
                    } else {
                        ((PlaybackFragment) this.target).pausePlayback();
                        return;
                    }
                }
                return;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
