// Stand-in for androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener.
package menu;

import android.view.MenuItem;

/**
 * Unlike androidx, extends the platform listener.
 */
public interface MenuItemClickListener extends MenuItem.OnMenuItemClickListener {
}
