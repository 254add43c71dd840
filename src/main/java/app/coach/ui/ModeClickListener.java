/*
 * Handles a tap on a player toolbar button, whose role is the mode fixed at construction. The play
 * button switches the shared view model's playing flag and updates its icon. Any other mode
 * prepares the screen and shows an overflow menu anchored to the button. That menu shows the
 * current split-screen and pose-lock state, and every playback fragment keeps a reference to it.
 */
package app.coach.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

import inflater.PopupMenuInflater;
import menu.MenuModel;
import menu.MenuPopup;
import menu.PopupHelper;
import overflow.Callback;
import res.ResourceLoader;

public final class ModeClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final ImageButton button;
    public final int mode;

    public ModeClickListener(PlayerActivity activity, ImageButton button, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // mode 0 toggles the view model's playing flag. Any other mode opens the overflow popup menu.
        switch (mode) {
            case 0:
                // The flag is read before the toggle and written back negated.
                boolean value = activity.viewModel.isPlaying();
                activity.viewModel.playing.setValue(!value);
                // The icon follows the state after the toggle. Fragments pause only when the flag
                // is now on.
                if (!activity.viewModel.isPlaying()) {
                    button.setImageDrawable(ResourceLoader.getDrawable(activity, 2131231052));
                } else {
                    button.setImageDrawable(ResourceLoader.getDrawable(activity, 2131231027));
                    for (PlaybackFragment fragment : activity.fragments) {
                        fragment.pausePlayback();
                    }
                }
                break;
            default:
                // Drawings are cleared and playback paused before the menu opens.
                activity.clearDrawings();
                activity.hideTutorial();
                for (PlaybackFragment fragment : activity.fragments) {
                    fragment.pausePlayback();
                }
                // The holder anchors the menu to the tapped button. Its context is also set to the
                // activity before the menu is set up.
                ContextHolderView builder = new ContextHolderView(activity, button);
                builder.context = activity;
                PopupHelper overflowMenu = (PopupHelper) builder.popupHelper;
                overflowMenu.gravity = Gravity.CENTER;
                // Icons are forced on the helper, and on its popup only when one already exists; a
                // null popup is skipped.
                overflowMenu.forceShowIcon = true;
                MenuPopup popup = overflowMenu.popup;
                if (popup != null) {
                    popup.setForceShowIcon(true);
                }
                // Item clicks go to a Callback that holds this holder, the activity and the anchor
                // button.
                builder.listener = new Callback(builder, activity, button);
                PopupMenuInflater menuInflater = new PopupMenuInflater(activity);
                MenuModel menuModel = (MenuModel) builder.menu;
                // The menu resource is inflated into the holder's model before items are read, so
                // the lookups that follow need it filled.
                menuInflater.inflate(2131689475, menuModel);
                if (activity.viewModel.isSplitScreen) {
                    // In split screen, the second item's title is replaced. This relies on that
                    // item's position in the inflated menu.
                    menuModel.getItem(1).setTitle(2132017387);
                }
                // The pose item is checked when the view model reports the pose as locked.
                menuModel.findItem(R.id.action_pose).setChecked(activity.viewModel.isLocked());
                builder.show();
                // Each fragment gets the shown menu only after show() is called.
                for (PlaybackFragment fragment : activity.fragments) {
                    fragment.popupMenu = builder;
                }
                break;
        }
    }
}
