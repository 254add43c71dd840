/*
 * On a long press of a draw button, records the draw-overflow tutorial as shown. When the button
 * offers more than one drawing mode, it also adds a ToolsFragment that lists those modes beside
 * the button. The fragment goes on the back stack, so Back removes it.
 */
package app.coach.ui;

import android.view.View;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.DrawButton;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

public final class DrawOverflowLongClickListener implements View.OnLongClickListener {
    public final PlayerActivity activity;
    public final DrawButton drawButton;

    public DrawOverflowLongClickListener(PlayerActivity playerActivity, DrawButton button) {
        this.activity = playerActivity;
        this.drawButton = button;
    }

    @Override
    public final boolean onLongClick(View v) {
        PlayerActivity playerActivity = this.activity;
        ((CoachViewApplication) playerActivity.getApplicationContext()).tutorialManager.markTutorialShown(playerActivity.getSupportFragmentManager(), TutorialType.DrawOverflow);
        // The button's window coordinates are captured here and handed to the fragment as its
        // anchor.
        int[] buttonLocation = new int[2];
        DrawButton button = this.drawButton;
        button.getLocationInWindow(buttonLocation);
        // With one mode or none there is nothing to choose, so no menu appears.
        if (button.getDrawingModeCount() > 1) {
            androidx.fragment.app.FragmentManager fragmentManager = playerActivity.getSupportFragmentManager();
            androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            // Only exit animations are set, so the menu appears without animation and animates
            // only when removed or popped.
            transaction.mEnterAnim = 0;
            transaction.mExitAnim = 2130837509;
            transaction.mPopEnterAnim = 0;
            transaction.mPopExitAnim = 2130837509;
            ToolsFragment toolsFragment = new ToolsFragment();
            toolsFragment.appContext = playerActivity;
            toolsFragment.drawButton = button;
            toolsFragment.viewLocation = buttonLocation;
            toolsFragment.tools = button.getDrawingModes();
            // The tag lets the menu fragment be looked up later by name.
            transaction.doAddOp(R.id.container, toolsFragment, "draw_overflow_menu_fragment", 1);
            transaction.addToBackStack();
            // commitInternal(false) commits without allowing state loss, so it throws if the
            // activity has already saved its state.
            transaction.commitInternal(false);
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
