// Stand-in for the window-insets listener of the compat view library.
package O;

import android.view.View;

public interface p_2 {
    x0_2 g(View view, x0_2 insets);
}
