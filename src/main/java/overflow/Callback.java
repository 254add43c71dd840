/*
 * Menu item listener that keeps the menu, activity and button but only uses the activity. Each
 * click builds a fresh MultiListener(3, activity) and returns its answer, so whether the item
 * counts as handled comes from MultiListener.
 */
package overflow;

import android.view.MenuItem;
import android.widget.ImageButton;

import app.coach.ui.ContextHolderView;
import app.tasks2.MultiListener;
import menu.MenuItemClickListener;

import com.sytetor.coachview.PlayerActivity;

/**
 * Item clicks of the player's overflow menu (opened by ModeClickListener from button): clear
 * drawings, compare, share frame, settings and pose, which MultiListener kind 3 carries out for
 * the activity.
 */
public final class Callback implements MenuItemClickListener {
    public final ContextHolderView menu;
    public final PlayerActivity activity;
    public final ImageButton button;

    public Callback(ContextHolderView menu, PlayerActivity activity, ImageButton button) {
        this.menu = menu;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // A new MultiListener per click, so no state carries over between clicks.
        return new MultiListener(3, activity).onMenuItemClick(item);
    }
}
