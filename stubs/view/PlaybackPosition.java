// Stands in for the support library's AppCompatSeekBarHelper: draws the seek bar's tick mark at every step.
package view;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class PlaybackPosition {
    public final SeekBar view;
    public Drawable drawable;

    public PlaybackPosition(SeekBar view) {
        this.view = view;
    }

    public void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // No tick mark tint or tint mode is read here; AppCompatSeekBarHelper applies both to the
        // tick mark.
        TypedArray array = view.getContext().obtainStyledAttributes(attributeSet, new int[] {android.R.attr.tickMark}, defStyleAttr, 0);
        Drawable tickMark = array.getDrawable(0);
        array.recycle();
        if (tickMark != null) {
            tickMark.setCallback(view);
            if (tickMark.isStateful()) {
                tickMark.setState(view.getDrawableState());
            }
        }
        drawable = tickMark;
        view.invalidate();
    }

    public void draw(Canvas canvas) {
        // Counts steps from getMin(), while AppCompatSeekBarHelper uses getMax() alone, so they
        // differ once a minimum is set.
        int count = view.getMax() - view.getMin();
        if (drawable == null || count <= 1) {
            return;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        drawable.setBounds(-halfW, -halfH, halfW, halfH);
        float spacing = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) count;
        int saved = canvas.save();
        canvas.translate(view.getPaddingLeft(), view.getHeight() / 2f);
        for (int i = 0; i <= count; i++) {
            drawable.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saved);
    }
}
