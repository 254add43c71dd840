// Stands in for the player library's subtitle cue: text or bitmap and its placement.
package cue;

import android.graphics.Bitmap;

public class Cue {
    public final CharSequence text;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final float size;
    public final int verticalType;

    public Cue(CharSequence text, Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor, float size, int verticalType) {
        this.text = text;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.verticalType = verticalType;
    }
}
