// Stands in for the support library's PopupMenu (as utils.PopupMenuHelper does): item clicks go to listener.
package app.utils;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import utils.PopupMenuHelper;

public class BaseContextHolder extends PopupMenuHelper {
    public Object listener;

    public BaseContextHolder(Context context, View anchor) {
        super(context, anchor);
    }

    @Override
    protected MenuItem.OnMenuItemClickListener clickListener() {
        return listener instanceof MenuItem.OnMenuItemClickListener ? (MenuItem.OnMenuItemClickListener) listener : super.clickListener();
    }
}
