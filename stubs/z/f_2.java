// Stand-in for the coordinator layout's layout params.
package z;

import android.view.ViewGroup;

public class f_2 extends ViewGroup.MarginLayoutParams {
    /** The child's behavior. */
    public Object a;

    public f_2(int width, int height) {
        super(width, height);
    }
}
