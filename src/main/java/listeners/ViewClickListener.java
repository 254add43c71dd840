/*
 * Click handler that acts only for kind 7; any other kind ignores the tap.
 */
package listeners;

import android.view.View;

import app.coach.ui.TutorialFragment;

import com.sytetor.coachview.CoachViewApplication;

/**
 * Kind 7: a tap on a tutorial bubble (TutorialFragment) dismisses it and marks its tutorial shown.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (kind == 7) {
            TutorialFragment fragment = (TutorialFragment) owner;
            // A fragment that is no longer attached has no activity, so the tap then does nothing
            // at all.
            if (fragment.getActivity() != null) {
                CoachViewApplication application = (CoachViewApplication) fragment.getActivity().getApplicationContext();
                // The manager receives the activity's fragment manager together with the
                // fragment's tutorialType, so it can act on that bubble.
                application.tutorialManager.markTutorialShown(fragment.getActivity().getSupportFragmentManager(), fragment.tutorialType);
            }
        }
    }
}
