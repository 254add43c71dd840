// Stand-in for androidx.appcompat.widget.PopupMenu (as app.popup.AnchoredPopupMenu): its menu is an
// app.menu.MenuModel and item clicks go to listener.
package app.popup;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import app.menu.MenuModel;
import utils.PopupMenuHelper;

public class AnchoredPopupMenu extends PopupMenuHelper {
    public MenuItem.OnMenuItemClickListener listener;

    public AnchoredPopupMenu(Context context, View anchor) {
        super(context, anchor, new MenuModel(context));
    }

    @Override
    protected MenuItem.OnMenuItemClickListener clickListener() {
        return listener;
    }
}
