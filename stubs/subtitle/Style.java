// Stands in for a timed-text region's placement, named as the cue builder names it.
package subtitle;

public final class Style {
    public float size = -3.4028235E38f;
    public int bold = Integer.MIN_VALUE;
    public int width = Integer.MIN_VALUE;
    public float color = -3.4028235E38f;
    public int align = Integer.MIN_VALUE;
    public float italic = -3.4028235E38f;
    public float indent;
    public int opacity = Integer.MIN_VALUE;
    public float margin = -3.4028235E38f;
}
