// Stand-in for the compat popup menu (menu a, click listener d, shown by c()).
package app.utils;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import utils.PopupMenuHelper;

public class j8 extends PopupMenuHelper {
    public Object d;

    public j8(Context context, View anchor) {
        super(context, anchor, new k.l_2(context));
    }

    @Override
    protected MenuItem.OnMenuItemClickListener clickListener() {
        return d instanceof MenuItem.OnMenuItemClickListener ? (MenuItem.OnMenuItemClickListener) d : super.clickListener();
    }
}
