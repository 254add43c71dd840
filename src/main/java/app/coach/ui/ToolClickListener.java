/*
 * Applies a tool chosen in the drawing overflow to the DrawButton that opened it, then closes the
 * overflow. The shapeType fixed at construction is the mode that onClick hands over.
 */
package app.coach.ui;

import android.view.View;

import app.shape.ShapeType;

import com.sytetor.coachview.DrawButton;
import com.sytetor.coachview.PlayerActivity;

/**
 * A tool of the drawing overflow (ToolsFragment): kind 0 gives the tool's mode to the drawing
 * button the overflow was opened from, highlights that button and slides the overflow out.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final ToolsFragment fragment;
    public final int kind;
    public final ShapeType shapeType;

    public ToolClickListener(ToolsFragment fragment, int kind, ShapeType shapeType) {
        this.fragment = fragment;
        this.kind = kind;
        this.shapeType = shapeType;
    }

    @Override
    public void onClick(View view) {
        DrawButton button = fragment.drawButton;
        // With no drawButton the mode is not applied, but the overflow still slides out.
        if (button != null) {
            button.setCurrentDrawingMode(shapeType);
            // Highlighting needs a PlayerActivity host; any other host only gets the mode set.
            if (fragment.appContext instanceof PlayerActivity) {
                ((PlayerActivity) fragment.appContext).highlightDrawButton(button.getId());
            }
        }
        fragment.slideOut();
    }
}
