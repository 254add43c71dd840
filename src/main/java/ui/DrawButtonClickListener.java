/*
 * Handles a tap on a drawing button. It closes any tutorial, highlights the button by its view id,
 * and hands the button's current drawing mode to the view model.
 */
package ui;

import android.view.View;

import com.sytetor.coachview.DrawButton;
import com.sytetor.coachview.PlayerActivity;

/**
 * A drawing button of the drawing panel (kind 0 angle, 1 shape, 2 free): it becomes the
 * highlighted button and its current mode becomes the drawing mode.
 */
public final class DrawButtonClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final DrawButton button;
    public final int kind;

    public DrawButtonClickListener(PlayerActivity activity, DrawButton button, int kind) {
        this.activity = activity;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.hideTutorial();
        activity.highlightDrawButton(button.getId());
        // The mode is read from the button at click time rather than from kind, so a button whose
        // mode has changed since it was built sets its new mode.
        activity.viewModel.setDrawMode(button.getCurrentDrawingMode());
    }
}
