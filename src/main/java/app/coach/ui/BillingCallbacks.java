/*
 * Receives billing results for the upgrade screen and turns them into UI work on the activity held
 * in the field. Restore results and the not-pro status are posted to the activity's main looper as
 * Runnables. Purchase results log an analytics event, may show a dialog, and then ask the activity
 * to refresh. UpgradeClickListener creates an instance and hands it to the restore call, so these
 * callbacks act on that same activity.
 */
package app.coach.ui;

import android.app.AlertDialog;
import android.os.Handler;

import analytics.Analytics;

import billing.BillingListener;
import billing.ProProduct;
import billing.ProgressListener;
import billing.PurchaseListener;

import com.sytetor.coachview.ProUpgradeActivity;

public final class BillingCallbacks implements PurchaseListener, ProgressListener, BillingListener {
    public final ProUpgradeActivity activity;

    public BillingCallbacks(ProUpgradeActivity proUpgradeActivity) {
        this.activity = proUpgradeActivity;
    }

    @Override
    public void onRestoreFinished(boolean success) {
        int defaultValue = ProUpgradeActivity.DEFAULT_VALUE;
        ProUpgradeActivity proUpgradeActivity = this.activity;
        // Posting through a Handler on the main looper runs RestoreResultTask on the UI thread,
        // whatever thread delivered the callback. Kind 0 picks its upgrade-screen branch, which
        // logs and then either refreshes or shows a failure dialog.
        new Handler(proUpgradeActivity.getMainLooper()).post(new RestoreResultTask(proUpgradeActivity, success, 0));
    }

    @Override
    public void onPurchaseFinished(ProProduct proProduct, int result) {
        int defaultValue = ProUpgradeActivity.DEFAULT_VALUE;
        ProUpgradeActivity proUpgradeActivity = this.activity;
        // Result codes 1 and 4 are both logged as a success. Code 3 is logged as already owned and
        // shows an informational dialog, and any other value is logged as a failure with an error
        // dialog.
        if (result == 1) {
            Analytics.logEvent(proUpgradeActivity, "iap_purchase", "purchase_success", proProduct.sku);
        } else if (result == 4) {
            Analytics.logEvent(proUpgradeActivity, "iap_purchase", "purchase_success", proProduct.sku);
        } else if (result == 3) {
            Analytics.logEvent(proUpgradeActivity, "iap_purchase", "purchase_already_owned", proProduct.sku);
            AlertDialog ownedDialog = new AlertDialog.Builder(proUpgradeActivity, 2132082690).setTitle(2132017184).setMessage(2132017184).setNeutralButton(2132017530, null).show();
            // -3 is DialogInterface.BUTTON_NEUTRAL. The button can only be fetched after show()
            // has created the dialog, which is why it is coloured on the returned dialog.
            ownedDialog.getButton(-3).setTextColor(androidx.core.content.ContextCompat.getColor(proUpgradeActivity, 2131100459));
        } else {
            Analytics.logEvent(proUpgradeActivity, "iap_purchase", "purchase_failed", proProduct.sku);
            AlertDialog failedDialog = new AlertDialog.Builder(proUpgradeActivity, 2132082690).setTitle(2132017697).setMessage(2132017696).setNeutralButton(2132017530, null).show();
            failedDialog.getButton(-3).setTextColor(androidx.core.content.ContextCompat.getColor(proUpgradeActivity, 2131100459));
        }
        // Runs for every result code, failures included, so the screen is refreshed whatever the
        // outcome.
        proUpgradeActivity.scheduleRefresh();
    }

    @Override
    public void onProStatusChanged(boolean isPro) {
        int defaultValue = ProUpgradeActivity.DEFAULT_VALUE;
        ProUpgradeActivity proUpgradeActivity = this.activity;
        if (isPro) {
            proUpgradeActivity.scheduleRefresh();
        } else {
            // When the user is not pro, kind 1 of SubscriptionStatusTask is posted to the main
            // thread. It shows a dialog whose button finishes this activity.
            new Handler(proUpgradeActivity.getMainLooper()).post(new SubscriptionStatusTask(proUpgradeActivity, 1));
        }
    }
}
