/*
 * Repositions the drawing tool row for kind 20 only. It reads viewLocation and drawButton from the
 * fragment, so it must run once the row has a measured height.
 */
package runnables;

import android.view.View;
import android.widget.LinearLayout;

import app.coach.ui.ToolsFragment;

/**
 * Kind 20: once the drawing overflow is laid out, its tool row is placed level with the drawing
 * button it was opened from (viewLocation is that button's place in the window).
 */
public final class ViewRunnable implements Runnable {
    public final ToolsFragment fragment;
    public final int kind;
    public final LinearLayout layout;

    public ViewRunnable(ToolsFragment fragment, int kind, LinearLayout layout) {
        this.fragment = fragment;
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public void run() {
        if (kind != 20) {
            return;
        }
        View parent = (View) layout.getParent();
        int[] parentLocation = new int[2];
        // With no parent the offset stays at 0,0, and viewLocation is used as it is.
        if (parent != null) {
            parent.getLocationInWindow(parentLocation);
        }
        float y = fragment.viewLocation[1] - parentLocation[1];
        if (fragment.drawButton != null) {
            // Centres the row on the button: a button 120 high and a row 80 high add 20.
            y += (fragment.drawButton.getHeight() - layout.getHeight()) / 2f;
        }
        // Clamped to 0 so the row never starts above its parent's top.
        layout.setY(Math.max(0f, y));
    }
}
