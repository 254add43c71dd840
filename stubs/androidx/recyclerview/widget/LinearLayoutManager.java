// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: rows one under the other (orientation 1) or side by side (0).
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public final int orientation;

    public LinearLayoutManager(int orientation) {
        // Accepts any value; AndroidX throws unless it is 0 or 1.
        this.orientation = orientation;
    }

    /** Cells per row; a linear list has one. */
    public int getSpanCount() {
        return 1;
    }
}
