/*
 * Runnable that applies a result flag on the UI thread, with kind picking the target. Kind 0 is
 * the upgrade screen after a restore, kind 1 is a u0.G_2 target, and anything else is the
 * onboarding screen. BillingCallbacks posts kind 0 through a main-looper Handler, so the dialogs
 * below are built on the UI thread.
 */
package app.coach.ui;

import android.app.AlertDialog;

import analytics.Analytics;

import com.sytetor.coachview.ProUpgradeActivity;
import com.sytetor.coachview.R;
import com.sytetor.coachview.onboarding.OnBoardingActivity;

public final class RestoreResultTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean success;

    public RestoreResultTask(Object target, boolean success, int kind) {
        this.kind = kind;
        this.target = target;
        this.success = success;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                int defaultValue = ProUpgradeActivity.DEFAULT_VALUE;
                ProUpgradeActivity activity = (ProUpgradeActivity) target;
                // Success logs and refreshes the screen with no dialog. Failure logs and shows a
                // dialog whose single neutral button just closes it.
                if (success) {
                    Analytics.logEvent(activity, "iap_purchase", "restore", "success");
                    activity.scheduleRefresh();
                } else {
                    Analytics.logEvent(activity, "iap_purchase", "restore", "failed");
                    AlertDialog dialog = new AlertDialog.Builder(activity, 2132082690).setTitle(2132017587).setMessage(2132017586).setNeutralButton(2132017530, null).show();
                    dialog.getButton(-3).setTextColor(androidx.core.content.ContextCompat.getColor(activity, 2131100459));
                }
                return;
            }
            case 1: {
                u0.G_2 component = (u0.G_2) target;
                component.getClass();
                int ignored = q0.v_2.a;
                u0.A_2 player = ((u0.x_2) component.b).a;
                // The field and the follow-up call on m change only when the new flag differs from
                // v0, so repeating the same value does nothing.
                if (player.v0 != success) {
                    player.v0 = success;
                    u0.s_2 event = new u0.s_2(1, success);
                    player.m.e(23, event);
                }
                return;
            }
            default: {
                int defaultValue = OnBoardingActivity.DEFAULT_VALUE;
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) target;
                // The progress view is hidden first in both outcomes; 8 is View.GONE.
                onBoardingActivity.findViewById(R.id.upgradeProgress).setVisibility(8);
                if (success) {
                    Analytics.logEvent(onBoardingActivity, "iap_purchase", "restore", "success");
                    // On success, both the button click and the dismissal go to listeners holding
                    // the onboarding activity. DialogActionListener kind 6 falls to its default
                    // branch, which finishes that activity.
                    AlertDialog successDialog = new AlertDialog.Builder(onBoardingActivity, 2132082690).setTitle(2132017589).setMessage(2132017588).setPositiveButton(2132017530, new DialogActionListener(6, onBoardingActivity)).setOnDismissListener(new listeners.ActivityDismissListener(4, onBoardingActivity)).show();
                    successDialog.getButton(-1).setTextColor(androidx.core.content.ContextCompat.getColor(onBoardingActivity, 2131100459));
                } else {
                    Analytics.logEvent(onBoardingActivity, "iap_purchase", "restore", "failed");
                    AlertDialog failedDialog = new AlertDialog.Builder(onBoardingActivity, 2132082690).setTitle(2132017587).setMessage(2132017586).setNeutralButton(2132017530, null).show();
                    failedDialog.getButton(-3).setTextColor(androidx.core.content.ContextCompat.getColor(onBoardingActivity, 2131100459));
                }
                return;
            }
        }
    }
}
