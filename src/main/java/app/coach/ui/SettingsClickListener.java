/*
 * Click handler for the five settings buttons; each kind logs an analytics event before acting.
 * Kind 0 opens the upgrade screen, kind 1 the tag dialog, kind 2 a support email and kind 3 a help
 * web page, while kind 4 or any other value opens the privacy center.
 */
package app.coach.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;
import app.dialogs.TagPickerDialog;

import com.sytetor.coachview.PrivacyCenterActivity;
import com.sytetor.coachview.ProUpgradeActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsDialogFragment fragment;
    public final int kind;

    public SettingsClickListener(SettingsDialogFragment settingsDialogFragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = settingsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsDialogFragment settingsDialogFragment;
        TagPickerDialog tagPickerDialog;
        switch (kind) {
            case 0: {
                settingsDialogFragment = this.fragment;
                Analytics.logEvent(settingsDialogFragment.getContext(), "ui_action", "button_pressed", "store_button");
                // The upgrade screen is started from the fragment, with the host activity as the
                // intent's context.
                settingsDialogFragment.startActivity(new Intent(settingsDialogFragment.getActivity(), ProUpgradeActivity.class));
                return;
            }
            case 1: {
                settingsDialogFragment = this.fragment;
                Analytics.logEvent(settingsDialogFragment.getContext(), "ui_action", "button_pressed", "settings_tag_button");
                tagPickerDialog = (TagPickerDialog)settingsDialogFragment.getActivity().getSupportFragmentManager().findFragmentByTag("tags_dialog_fragment_tag");
                // Do not open a second tag dialog while one is already showing.
                if (tagPickerDialog != null && tagPickerDialog.mDialog != null && tagPickerDialog.mDialog.isShowing() && !tagPickerDialog.mRemoving) {
                    return;
                }
                // Null is passed to the tag dialog's constructor; pending transactions are then
                // run so the next tap finds the dialog by tag and the guard above can stop
                // duplicates.
                new TagPickerDialog(null).show(settingsDialogFragment.getActivity().getSupportFragmentManager(), "tags_dialog_fragment_tag");
                settingsDialogFragment.getActivity().getSupportFragmentManager().executePendingTransactions();
                return;
            }
            case 2: {
                settingsDialogFragment = this.fragment;
                Analytics.logEvent(settingsDialogFragment.getContext(), "ui_action", "button_pressed", "support_button");
                // The support press is logged twice, under two different category and action
                // names.
                Analytics.logEvent(settingsDialogFragment.getActivity(), "user_action", "button_press", "support");
                String versionName;
                try {
                    // The running app's version goes into the support text; if the package lookup
                    // fails, the placeholder "?.?.?" is used so the email can still be composed.
                    versionName = settingsDialogFragment.getActivity().getPackageManager().getPackageInfo(settingsDialogFragment.getActivity().getPackageName(), 0).versionName;
                }
                catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    Log.e("SettingsDialogFragment", "Package name not found!");
                    versionName = "?.?.?";
                }
                // The summary is a formatted resource string filled with another resource string
                // and the version name.
                String supportInfo = settingsDialogFragment.getString(2132017291, settingsDialogFragment.getString(2132017192), versionName);
                String manufacturer = Build.MANUFACTURER;
                String product = Build.PRODUCT;
                String model = Build.MODEL;
                String release = Build.VERSION.RELEASE;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{settingsDialogFragment.getString(2132017289)});
                intent.putExtra("android.intent.extra.SUBJECT", settingsDialogFragment.getString(2132017292));
                // The body opens with two empty lines, then lists the support summary and the
                // Build manufacturer, product, model and Android release, each on its own line,
                // and ends with a notes prompt.
                intent.putExtra("android.intent.extra.TEXT", "\n\nSupport Information " + supportInfo + "\nManufacturer: " + manufacturer + "\nProduct: " + product + "\nModel: " + model + "\nAndroid Version: " + release + "\n\nAny other notes?: ");
                try {
                    // A chooser lets the user pick the mail app; when no app can send, the
                    // ActivityNotFoundException is caught and a toast is shown instead.
                    settingsDialogFragment.startActivity(Intent.createChooser(intent, "Send mail..."));
                    return;
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(settingsDialogFragment.getActivity(), settingsDialogFragment.getString(2132017290), 0).show();
                    return;
                }
            }
            case 3: {
                settingsDialogFragment = this.fragment;
                Analytics.logEvent(settingsDialogFragment.getContext(), "ui_action", "button_pressed", "help_button");
                // The help page is opened with a VIEW intent on a fixed web address.
                settingsDialogFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.sportsvideo.example/help/learn.php")));
                return;
            }
        }
        settingsDialogFragment = this.fragment;
        // Any kind not handled above reaches this branch.
        Analytics.logEvent(settingsDialogFragment.getContext(), "user_action", "button_pressed", "privacy_center");
        settingsDialogFragment.startActivity(new Intent(settingsDialogFragment.getActivity(), PrivacyCenterActivity.class));
    }
}
