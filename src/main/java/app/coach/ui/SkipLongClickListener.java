/*
 * Long-press handler that opens a tutorial dialog through the activity's tutorial manager, with
 * the mode chosen at construction picking the tutorial. Modes 0 to 4 map to tutorial codes 10, 9,
 * 5, 6 and 7, and any other mode maps to 8.
 */
package app.coach.ui;

import android.view.View;

import com.sytetor.coachview.PlayerActivity;

public final class SkipLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final PlayerActivity activity;

    public SkipLongClickListener(PlayerActivity playerActivity, int mode) {
        this.mode = mode;
        this.activity = playerActivity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Example: a listener built with mode 2 passes 5 to showTutorialDialog. Every case returns
        // false, leaving the long press unconsumed.
        switch (this.mode) {
            case 0: {
                PlayerActivity playerActivity = this.activity;
                playerActivity.tutorialManager.showTutorialDialog(playerActivity.getSupportFragmentManager(), 10);
                return false;
            }
            case 1: {
                PlayerActivity playerActivity = this.activity;
                playerActivity.tutorialManager.showTutorialDialog(playerActivity.getSupportFragmentManager(), 9);
                return false;
            }
            case 2: {
                PlayerActivity playerActivity = this.activity;
                playerActivity.tutorialManager.showTutorialDialog(playerActivity.getSupportFragmentManager(), 5);
                return false;
            }
            case 3: {
                PlayerActivity playerActivity = this.activity;
                playerActivity.tutorialManager.showTutorialDialog(playerActivity.getSupportFragmentManager(), 6);
                return false;
            }
            case 4: {
                PlayerActivity playerActivity = this.activity;
                playerActivity.tutorialManager.showTutorialDialog(playerActivity.getSupportFragmentManager(), 7);
                return false;
            }
            default: {
                PlayerActivity playerActivity = this.activity;
                playerActivity.tutorialManager.showTutorialDialog(playerActivity.getSupportFragmentManager(), 8);
                return false;
            }
        }
    }
}
