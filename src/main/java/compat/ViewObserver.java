/*
 * Observer that ties an ImageButton's tint and enabled state to an observed count.
 */
package compat;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

/**
 * Observes a count for a button; kind 8 (the player's undo button, PlaybackViewModel.undoCount)
 * enables it in white while the count is above 0 and greys and disables it otherwise.
 */
public final class ViewObserver implements Observer {
    public final int kind;
    public final ImageButton button;

    public ViewObserver(int kind, ImageButton button) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be an Integer; 0 or below disables the button, 1 or more enables it.
        boolean enabled = (Integer) value > 0;
        button.setColorFilter(enabled ? -1 : -7829368);
        button.setEnabled(enabled);
    }
}
