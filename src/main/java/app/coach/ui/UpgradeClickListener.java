/*
 * Click handler for the upgrade screen. Action 0 starts a purchase restore, action 1 opens the
 * privacy page in a browser, and any other action opens the terms page.
 */
package app.coach.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.ProUpgradeActivity;
import com.sytetor.coachview.R;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int action;
    public final ProUpgradeActivity activity;

    public UpgradeClickListener(ProUpgradeActivity proUpgradeActivity, int action) {
        this.action = action;
        this.activity = proUpgradeActivity;
    }

    @Override
    public final void onClick(View v) {
        ProUpgradeActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                int defaultValue = ProUpgradeActivity.DEFAULT_VALUE;
                ((TextView) activity.findViewById(R.id.upgradeHeaderText)).setText(2132017700);
                View upgradeButton = activity.findViewById(R.id.upgradeButton);
                upgradeButton.setEnabled(false);
                ((Button) upgradeButton).setText(2132017590);
                ((CoachViewApplication) activity.getApplicationContext()).settingsBackend.restorePurchases(new BillingCallbacks(activity));
                return;
            }
            case 1: {
                int defaultValue = ProUpgradeActivity.DEFAULT_VALUE;
                activity.getClass();
                // An ACTION_VIEW intent hands the page to whatever app handles web links;
                // startActivity throws if no app can handle it.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.appvendor.example/privacy/apps")));
                return;
            }
            default: {
                int defaultValue = ProUpgradeActivity.DEFAULT_VALUE;
                activity.getClass();
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.appvendor.example/terms-service")));
                return;
            }
        }
    }
}
