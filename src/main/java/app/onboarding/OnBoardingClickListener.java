/*
 * One click listener serves three onboarding buttons, chosen by type. Type 0 opens the terms page
 * in a browser and type 1 opens the privacy page. Any other value shows the progress layout and
 * starts the purchase flow, with a PurchaseCallback that reports back to the same activity.
 */
package app.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.R;
import com.sytetor.coachview.onboarding.OnBoardingActivity;

public final class OnBoardingClickListener implements View.OnClickListener {
    public final int type;
    public final OnBoardingActivity activity;

    public OnBoardingClickListener(OnBoardingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity onBoardingActivity = this.activity;
        switch (this.type) {
            case 0:
                onBoardingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.studio.example/terms-service")));
                return;
            case 1:
                onBoardingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.studio.example/privacy/apps")));
                return;
            default:
                // The progress layout is made visible (0) here; PurchaseCallback hides it again
                // (8) when the purchase finishes.
                onBoardingActivity.findViewById(R.id.upgrade_dialog_progress_layout).setVisibility(0);
                ((CoachViewApplication) onBoardingActivity.getApplicationContext()).settingsBackend.startPurchaseFlow(new PurchaseCallback(onBoardingActivity));
                return;
        }
    }
}
