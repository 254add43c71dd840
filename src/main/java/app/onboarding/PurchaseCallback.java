/*
 * Receives billing results for the purchase flow started from onboarding and acts on the
 * onboarding activity. Restore results are posted to the main looper. Purchase results hide the
 * progress layout, are logged by outcome and may finish onboarding or show a dialog. Pro status
 * changes make the activity refresh its billing state.
 */
package app.onboarding;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.sytetor.coachview.R;
import com.sytetor.coachview.onboarding.OnBoardingActivity;

import analytics.Analytics;
import billing.BillingListener;
import billing.ProProduct;
import billing.ProgressListener;
import billing.PurchaseListener;
import app.coach.ui.RestoreResultTask;
import app.theme.ThemeColors;

public final class PurchaseCallback implements PurchaseListener, ProgressListener, BillingListener {
    public final OnBoardingActivity activity;

    public PurchaseCallback(OnBoardingActivity onBoardingActivity) {
        this.activity = onBoardingActivity;
    }

    @Override
    public void onRestoreFinished(boolean z) {
        // Posting to the main looper makes the task run on the UI thread, whichever thread
        // delivers the result.
        new Handler(this.activity.getMainLooper()).post(new RestoreResultTask(this.activity, z, 2));
    }

    @Override
    public void onPurchaseFinished(ProProduct proProduct, int i) {
        OnBoardingActivity onBoardingActivity = this.activity;
        // The onboarding flag is cleared before the result is checked, so a cancelled or failed
        // purchase also stops onboarding from being requested again through this preference.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(onBoardingActivity).edit();
        edit.putBoolean("needs_to_show_onboarding", false);
        edit.apply();
        // Hides the progress layout that OnBoardingClickListener showed when the flow started.
        onBoardingActivity.findViewById(R.id.upgrade_dialog_progress_layout).setVisibility(8);
        // Result codes: 1 logs a success, then completes and finishes onboarding; 4 logs a cancel
        // only; 3 logs and shows an already-owned dialog; any other code logs a failure and shows
        // a failure dialog.
        if (i == 1) {
            Analytics.logEvent(onBoardingActivity, "iap_purchase", "purchase_success", proProduct.productId);
            onBoardingActivity.completeOnboarding();
            onBoardingActivity.finish();
        } else if (i == 4) {
            Analytics.logEvent(onBoardingActivity, "iap_purchase", "user_cancelled", proProduct.productId);
        } else if (i == 3) {
            Analytics.logEvent(onBoardingActivity, "iap_purchase", "purchase_already_owned", proProduct.productId);
            // The neutral button (-3) is recoloured after show(), because AlertDialog.getButton
            // returns null until the dialog has been shown.
            new AlertDialog.Builder(onBoardingActivity, 2132082690).setTitle(2132017184).setMessage(2132017184).setNeutralButton(2132017530, null).show().getButton(-3).setTextColor(ThemeColors.getColor(onBoardingActivity, 2131100459));
        } else {
            Analytics.logEvent(onBoardingActivity, "iap_purchase", "purchase_failed", proProduct.productId);
            new AlertDialog.Builder(onBoardingActivity, 2132082690).setTitle(2132017697).setMessage(2132017696).setNeutralButton(2132017530, null).show().getButton(-3).setTextColor(ThemeColors.getColor(onBoardingActivity, 2131100459));
        }
    }

    @Override
    public void onProStatusChanged(boolean z) {
        this.activity.refreshBillingState();
    }
}
