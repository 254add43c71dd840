// Stand-in for the cascading menu's delayed submenu action.
package actions;

import menu.MenuItemModel;
import menu.MenuModel;
import menu.ShownMenuInfo;

public class DeferredTask implements Runnable {
    public final Object owner;
    public final ShownMenuInfo next;
    public final MenuItemModel item;
    public final MenuModel menu;
    public final int kind;

    public DeferredTask(Object owner, ShownMenuInfo next, MenuItemModel item, MenuModel menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    /**
     * Empty here; the real delayed action performs the item's action.
     */
    @Override
    public void run() {
    }
}
