// Stand-in for androidx.constraintlayout.widget.ConstraintLayout.LayoutParams: the anchors of each edge (a view id,
// PARENT, or UNSET), the biases and G, the dimension ratio ("16:9", "H, 16:9" or "V, 16:9").
package x;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class e_2 extends ViewGroup.MarginLayoutParams {
    public static final int UNSET = -1;
    public static final int PARENT = 0;
    /** Anchor ids for the edges, each on the start or end side of its target. */
    public int startToStart = UNSET, startToEnd = UNSET, endToEnd = UNSET, endToStart = UNSET;
    public int topToTop = UNSET, topToBottom = UNSET, bottomToBottom = UNSET, bottomToTop = UNSET;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public String G;

    public e_2(int width, int height) {
        super(width, height);
    }

    public e_2(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) source;
            setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
    }

    /** Reads the app:layout_constraint* attributes; "parent" is the enum value 0, a view is an @id reference. */
    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null || !name.startsWith("layout_constraint")) {
                continue;
            }
            int anchor = attrs.getAttributeResourceValue(i, PARENT);
            switch (name.substring("layout_constraint".length())) {
                // Left and Right anchors are stored as Start and End here, unlike
                // ConstraintLayout, which keeps separate left/right fields that ignore layout
                // direction.
                case "Start_toStartOf": case "Left_toLeftOf": startToStart = anchor; break;
                case "Start_toEndOf": case "Left_toRightOf": startToEnd = anchor; break;
                case "End_toEndOf": case "Right_toRightOf": endToEnd = anchor; break;
                case "End_toStartOf": case "Right_toLeftOf": endToStart = anchor; break;
                case "Top_toTopOf": topToTop = anchor; break;
                case "Top_toBottomOf": topToBottom = anchor; break;
                case "Bottom_toBottomOf": bottomToBottom = anchor; break;
                case "Bottom_toTopOf": bottomToTop = anchor; break;
                case "Horizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                case "Vertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                // Kept only as the raw string; ConstraintLayout also parses it into a ratio value
                // and side.
                case "DimensionRatio": G = attrs.getAttributeValue(i); break;
                default: break;
            }
        }
    }
}
