// Stand-in for androidx.recyclerview.widget.RecyclerView.LayoutParams.
package E1;

import android.view.ViewGroup;

public class P_2 extends ViewGroup.MarginLayoutParams {
    public P_2(int width, int height) {
        super(width, height);
    }

    public P_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
