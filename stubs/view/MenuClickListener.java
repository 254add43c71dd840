// Stand-in for the popup menu's item click listener.
package view;

import android.view.MenuItem;

public interface MenuClickListener extends MenuItem.OnMenuItemClickListener {
}
