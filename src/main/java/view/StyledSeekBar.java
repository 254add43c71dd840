/*
 * A SeekBar that passes an extra drawable to a PlaybackPosition helper. The helper reads
 * attributes when the bar is built, and the overrides keep the helper's drawable in step with the
 * bar's state and draw it after the bar's own content.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public final class StyledSeekBar extends SeekBar {
    public final PlaybackPosition helper;

    public StyledSeekBar(Context context, AttributeSet attributeSet) {
        // default style attribute
        super(context, attributeSet, 2130969610);
        ThemeCheck.check(getContext(), this);
        helper = new PlaybackPosition(this);
        // The helper gets the same default style attribute as the superclass, so both resolve
        // attributes alike.
        helper.applyAttributes(attributeSet, 2130969610);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        PlaybackPosition helper = this.helper;
        Drawable drawable = helper.drawable;
        if (drawable != null && drawable.isStateful()) {
            View view = helper.view;
            // setState returns true only when the drawable's look changed, so the view is redrawn
            // only then.
            if (drawable.setState(view.getDrawableState())) {
                view.invalidateDrawable(drawable);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = helper.drawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The helper draws after the superclass, so its drawable sits on top of the bar.
        helper.draw(canvas);
    }
}
