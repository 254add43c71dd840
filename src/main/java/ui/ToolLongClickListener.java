/*
 * Handles long presses on player tools by first resolving the PlayerActivity from owner, then
 * opening either a popup menu or a tutorial dialog. Kind 3 reaches the activity through its
 * fragment, and every other kind casts owner directly.
 */
package ui;

import android.view.View;

import app.coach.ui.PlayerControlsFragment;
import app.tasks2.MultiListener;

import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

import inflater.PopupMenuInflater;
import utils.PopupMenuHelper;

/**
 * Long press on a player button: shows the help dialog of the button. Kinds 0 to 2 are buttons of
 * a PlayerActivity (0 line tool, 1 timer tool, 2 annotate). Dialog codes are those of
 * TutorialManager.showTutorialDialog (1 line, 4 annotation, 12 timer). The press is not consumed.
 * Kind 3, the note bar of a PlayerControlsFragment, shows the note menu (delete, edit) instead.
 */
public final class ToolLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object owner;

    public ToolLongClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // For kind 3, owner is a fragment whose getActivity can return null once it is detached.
        // Every other kind casts owner straight to the activity.
        PlayerActivity activity = kind == 3
                ? (PlayerActivity) ((PlayerControlsFragment) owner).getActivity()
                : (PlayerActivity) owner;
        // With no activity nothing is shown and false is returned, so the press still goes to any
        // other handler.
        if (activity == null) {
            return false;
        }
        switch (kind) {
            case 3: {
                PopupMenuHelper popup = new PopupMenuHelper(activity, view);
                new PopupMenuInflater(activity).inflate(R.menu.annotation_popup_menu, popup.menu);
                // Menu item clicks go to a MultiListener of kind 2 that holds the same fragment
                // owner.
                popup.onMenuItemClickListener = new MultiListener(2, owner);
                popup.show();
                return true;
            }
            case 0:
                activity.tutorialManager.showTutorialDialog(activity.getSupportFragmentManager(), 1);
                break;
            case 1:
                activity.tutorialManager.showTutorialDialog(activity.getSupportFragmentManager(), 12);
                break;
            // Any kind other than 0, 1 and 3 lands here, so kind 2 and any unexpected value both
            // show dialog code 4.
            default:
                activity.tutorialManager.showTutorialDialog(activity.getSupportFragmentManager(), 4);
                break;
        }
        return false;
    }
}
