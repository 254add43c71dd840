/*
 * Dismiss callback whose kind decides which activity method runs. The activity field is cast to
 * the class that kind expects, so a mismatched kind and activity throws ClassCastException on
 * dismiss.
 */
package listeners;

import android.content.DialogInterface;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PrivacyCenterActivity;
import com.sytetor.coachview.onboarding.OnBoardingActivity;

import gdpr.GdprManager;

/**
 * What happens when a dialog closes, picked by kind. 1 (MainActivity): the move dialog closed, so
 * multi-select ends and the list is rebuilt. 2 (PrivacyCenterActivity): the consent dialog closed
 * after a decision, so the rows are rebuilt and the consent applied. 4 (OnBoardingActivity): the
 * restore dialog closed, so onboarding ends.
 */
public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object activity;

    public ActivityDismissListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 1: {
                MainActivity main = (MainActivity) activity;
                // Multi-select is switched off before the rebuild, so the refreshed list is built
                // with it already ended.
                main.setMultiSelectMode(false);
                main.refreshVideoList();
                return;
            }
            case 2:
                ((PrivacyCenterActivity) activity).populateConsentList(GdprManager.permissionValues, true);
                return;
            // Every kind other than 1 and 2 lands here, not only 4.
            default: {
                OnBoardingActivity onBoarding = (OnBoardingActivity) activity;
                onBoarding.completeOnboarding();
                // Completion runs before finish, so the activity closes only after
                // completeOnboarding returns.
                onBoarding.finish();
            }
        }
    }
}
