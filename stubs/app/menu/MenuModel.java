// Stand-in for androidx.appcompat.view.menu.MenuBuilder (as app.menu.MenuModel); see menu.MenuModel.
package app.menu;

import android.content.Context;

public class MenuModel extends menu.MenuModel {
    public MenuModel(Context context) {
        super(context);
    }
}
