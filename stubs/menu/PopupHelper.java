// Stand-in for androidx.appcompat.view.menu.MenuPopupHelper: shows a menu in a MenuPopup anchored to a view.
package menu;

import android.view.Gravity;
import android.view.View;

public class PopupHelper {
    public final MenuModel menu;
    public final View anchor;
    public int gravity = Gravity.START;
    public boolean forceShowIcon;
    public MenuPopup popup;

    public PopupHelper(MenuModel menu, View anchor) {
        this.menu = menu;
        this.anchor = anchor;
    }

    public void show() {
        // Nothing checks the anchor here, while MenuPopupHelper throws IllegalStateException when
        // shown without one.
        popup = new MenuPopup(menu, anchor);
        popup.setForceShowIcon(forceShowIcon);
        popup.show(gravity);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }
}
