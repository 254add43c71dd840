// Stands in for the player library's cue builder: size is the line, bold the line type, width the line anchor, color the position, align the position anchor, italic the size, opacity the vertical type.
package cue;

public class CueBuilder {
    public CharSequence text;
    public float size = -3.4028235E38f;
    public int bold = Integer.MIN_VALUE;
    public int width = Integer.MIN_VALUE;
    public float color = -3.4028235E38f;
    public int align = Integer.MIN_VALUE;
    public float italic = -3.4028235E38f;
    public float indent;
    public int opacity = Integer.MIN_VALUE;

    public Cue build() {
        return new Cue(text, null, size, bold, width, color, align, italic, opacity);
    }
}
