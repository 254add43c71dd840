// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup: the menus shown one beside the other and the
// handler that runs the delayed hover actions.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CascadingPopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<ShownMenuInfo> showingMenus = new ArrayList<>();
}
