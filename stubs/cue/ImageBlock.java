// Stands in for the player library's bitmap cue.
package cue;

import android.graphics.Bitmap;
import android.text.Layout;

public final class ImageBlock extends Cue {
    public final float bitmapHeight;
    public final float textSize;

    public ImageBlock(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize,
            float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shrink) {
        // Drops alignments, window colour, size type, shrink; library cues keep them.
        super(text, bitmap, line, lineType, lineAnchor, position, positionAnchor, size, verticalType);
        this.bitmapHeight = bitmapHeight;
        this.textSize = textSize;
    }
}
