// Stands in for the player control view: a plain layout holding the player it controls (F0).
package w1;

import android.content.Context;
import android.widget.FrameLayout;

public class n_2 extends FrameLayout {
    public n0.M_2 F0;

    public n_2(Context context) {
        super(context);
    }
}
