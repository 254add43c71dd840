// Stand-in for androidx.appcompat.view.menu.MenuBuilder: a menu that a menu XML resource is inflated into.
// An item's action goes to the item's own click listener, then to callback (set by the popup showing it).
package menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.HashSet;

public class MenuModel implements Menu {
    public final Context context;
    public final ArrayList<MenuItemModel> items = new ArrayList<>();
    public final HashSet<Integer> exclusiveGroups = new HashSet<>();
    public MenuItem.OnMenuItemClickListener callback;
    public Runnable closeListener;

    public MenuModel(Context context) {
        this.context = context;
    }

    public MenuModel getRootMenu() {
        return this;
    }

    /** Adds an item after those of the same or lower order. */
    public MenuItemModel addItem(MenuItemModel item) {
        int index = items.size();
        while (index > 0 && items.get(index - 1).order > item.order) {
            index--;
        }
        items.add(index, item);
        return item;
    }

    @Override public MenuItem add(CharSequence title) { return add(0, 0, 0, title); }
    @Override public MenuItem add(int titleRes) { return add(0, 0, 0, titleRes); }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return addItem(new MenuItemModel(this, groupId, itemId, order, title)); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return add(groupId, itemId, order, context.getText(titleRes)); }
    @Override public SubMenu addSubMenu(CharSequence title) { return addSubMenu(0, 0, 0, title); }
    @Override public SubMenu addSubMenu(int titleRes) { return addSubMenu(0, 0, 0, titleRes); }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        MenuItemModel item = (MenuItemModel) add(groupId, itemId, order, title);
        item.subMenu = new SubMenuModel(this, item);
        return item.subMenu;
    }

    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return addSubMenu(groupId, itemId, order, context.getText(titleRes)); }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        // Adds no items and returns 0 here, unlike MenuBuilder, which adds an item for each
        // activity matching the intent.
        return 0;
    }

    @Override
    public void removeItem(int id) {
        // Removes every item with this id, whereas MenuBuilder removes only the first one it
        // finds.
        items.removeIf(item -> item.id == id);
    }

    @Override
    public void removeGroup(int groupId) {
        items.removeIf(item -> item.groupId == groupId);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        if (exclusive) {
            exclusiveGroups.add(group);
        } else {
            exclusiveGroups.remove(group);
        }
        for (MenuItemModel item : items) {
            if (item.groupId == group) {
                item.checkable = checkable;
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (MenuItemModel item : items) {
            if (item.groupId == group) {
                item.visible = visible;
            }
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (MenuItemModel item : items) {
            if (item.groupId == group) {
                item.enabled = enabled;
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        for (MenuItemModel item : items) {
            if (item.visible) {
                return true;
            }
        }
        return false;
    }

    /** Finds the item with this id here or in a submenu. */
    @Override
    public MenuItem findItem(int id) {
        for (MenuItemModel item : items) {
            if (item.id == id) {
                return item;
            }
            if (item.subMenu != null) {
                MenuItem found = item.subMenu.findItem(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override public int size() { return items.size(); }
    @Override public MenuItem getItem(int index) { return items.get(index); }

    @Override
    public void close() {
        close(true);
    }

    /** Closes the popup showing this menu. */
    public void close(boolean allMenusAreClosing) {
        if (closeListener != null) {
            closeListener.run();
        }
    }

    /**
     * Shortcut keys never match here, while MenuBuilder matches them against its items' shortcuts.
     */
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return false; }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return false; }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        MenuItem item = findItem(id);
        return item != null && performItemAction((MenuItemModel) item);
    }

    /** Runs an enabled item's action: its own listener first, then the callback of the root menu. */
    public boolean performItemAction(MenuItemModel item) {
        if (!item.enabled) {
            return false;
        }
        if (item.clickListener != null && item.clickListener.onMenuItemClick(item)) {
            return true;
        }
        // The item's intent and action provider are never used here, unlike MenuItemImpl, which
        // falls back to them when neither listener handles the click.
        MenuItem.OnMenuItemClickListener rootCallback = getRootMenu().callback;
        return rootCallback != null && rootCallback.onMenuItemClick(item);
    }

    @Override public void setQwertyMode(boolean isQwerty) { }
}
