/*
 * Main screen callbacks. A finished task either marks the app rated in default preferences or logs
 * the failure. Country detection decides whether the consent dialog must be shown or the consent
 * permissions can be granted outright. The consent flag and permission values live in GdprManager,
 * and pending consent work is flushed afterwards, except while an EEA user still has to answer.
 */
package callbacks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import app.tasks2.CompletionCallback;
import app.tasks2.Task;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.R;

import consent.ConsentListener;

import gdpr.ConsentDialogFragment;
import gdpr.GdprManager;

/**
 * Main screen callbacks picked by kind. 12: the in-app review request finished; a review that
 * could be had marks the app rated, a failure is logged. 13: the user's country is known; inside
 * the EEA the consent dialog shows until the user decides (not again when the activity is
 * recreated), elsewhere consent is not needed and the consent permissions are granted.
 */
public final class Adapter2 implements CompletionCallback, ConsentListener {
    public final MainActivity activity;
    public final int kind;
    /**
     * A non-null extra stops the consent dialog from being shown.
     */
    public final Object extra;

    public Adapter2(MainActivity activity, int kind, Object extra) {
        this.activity = activity;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("app_rated", true).apply();
        } else {
            Exception exception = task.getException();
            // A null exception logs an empty reason instead of throwing.
            Log.w("MainActivity", "Review flow failed: " + (exception != null ? exception.getMessage() : ""));
        }
    }

    @Override
    public void onCountryDetected() {
        SharedPreferences prefs = GdprManager.prefs;
        String[] analyticsCard = activity.getResources().getStringArray(R.array.app_analytics_card);
        if (GdprManager.isInEea()) {
            // HasNotSeenDialog defaults to true, so a user with no stored answer counts as not yet
            // asked.
            if (prefs.getBoolean("HasNotSeenDialog", true)) {
                if (extra == null) {
                    ConsentDialogFragment dialog = new ConsentDialogFragment();
                    dialog.policyUrl = "https://policy.example/privacy/apps";
                    dialog.addCard(analyticsCard);
                    dialog.show(activity.getFragmentManager(), "gdprDialog");
                }
                // Returning here skips flushPending while an EEA user has not yet answered the
                // dialog.
                return;
            }
        } else if (prefs.getBoolean("HasNotSeenDialog", true)) {
            // Item 3 of app_analytics_card is used as the analytics permission key, so the array
            // must hold at least four items.
            GdprManager.setPermissionValue(analyticsCard[3], true);
            GdprManager.setPermissionValue(activity.getString(R.string.ads_permission), true);
            GdprManager.setHasNotSeenDialog(false);
        }
        // Reached outside the EEA, or inside it once the dialog has been seen.
        GdprManager.flushPending();
    }
}
