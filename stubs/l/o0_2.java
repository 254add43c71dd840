// Stand-in for the compat text view with a compound drawable state.
package l;

import android.content.Context;
import android.widget.TextView;

public class o0_2 extends TextView {
    public Object l_3;

    public o0_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
