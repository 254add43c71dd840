// Stand-in for androidx.appcompat.widget.PopupMenu: a menu (menu, also a) shown anchored to a view by show() or
// c(); item clicks go to onMenuItemClickListener.
package utils;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import menu.MenuModel;
import menu.PopupHelper;

public class PopupMenuHelper {
    public final Context context;
    public final View anchor;
    public final MenuModel menu;
    public final MenuModel a;
    public final PopupHelper popupHelper;
    public MenuItem.OnMenuItemClickListener onMenuItemClickListener;

    public PopupMenuHelper(Context context, View anchor) {
        this(context, anchor, new MenuModel(context));
    }

    public PopupMenuHelper(Context context, View anchor, MenuModel menu) {
        this.context = context;
        this.anchor = anchor;
        this.menu = menu;
        this.a = menu;
        this.popupHelper = new PopupHelper(menu, anchor);
        menu.callback = item -> {
            MenuItem.OnMenuItemClickListener listener = clickListener();
            return listener != null && listener.onMenuItemClick(item);
        };
    }

    /** The listener that item clicks go to. */
    protected MenuItem.OnMenuItemClickListener clickListener() {
        return onMenuItemClickListener;
    }

    public void show() {
        popupHelper.show();
    }

    /** Short name of show(). */
    public void c() {
        show();
    }

    public void dismiss() {
        popupHelper.dismiss();
    }
}
