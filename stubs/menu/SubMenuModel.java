// Stand-in for androidx.appcompat.view.menu.SubMenuBuilder: the submenu of one item of a parent MenuModel.
package menu;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class SubMenuModel extends MenuModel implements SubMenu {
    public final MenuModel parentMenu;
    public final MenuItemModel item;

    public SubMenuModel(MenuModel parentMenu, MenuItemModel item) {
        super(parentMenu.context);
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }

    /**
     * The header calls change the parent item's title and icon here, whereas SubMenuBuilder keeps
     * a separate header, and header views are ignored.
     */
    @Override public SubMenu setHeaderTitle(int titleRes) { item.setTitle(titleRes); return this; }
    @Override public SubMenu setHeaderTitle(CharSequence title) { item.setTitle(title); return this; }
    @Override public SubMenu setHeaderIcon(int iconRes) { item.setIcon(iconRes); return this; }
    @Override public SubMenu setHeaderIcon(Drawable icon) { item.setIcon(icon); return this; }
    @Override public SubMenu setHeaderView(View view) { return this; }
    @Override public void clearHeader() { }
    @Override public SubMenu setIcon(int iconRes) { item.setIcon(iconRes); return this; }
    @Override public SubMenu setIcon(Drawable icon) { item.setIcon(icon); return this; }
    @Override public MenuItem getItem() { return item; }
}
