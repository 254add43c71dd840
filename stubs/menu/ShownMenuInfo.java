// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo: a menu being shown.
package menu;

public class ShownMenuInfo {
    public final MenuModel menu;

    public ShownMenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
