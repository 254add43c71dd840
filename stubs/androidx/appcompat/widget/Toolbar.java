// Stand-in for androidx.appcompat.widget.Toolbar: a bar that holds its child views as a frame; a is its menu view
// (none until a menu is shown in it).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stacks children as a FrameLayout; AndroidX's Toolbar arranges title, navigation and menu itself.
 */
public class Toolbar extends FrameLayout {
    public ActionMenuView a;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
