// Stand-in for the toolbar's item click listener.
package ui;

import android.view.MenuItem;

public interface ToolbarMenuListener {
    boolean onMenuItemClick(MenuItem item);
}
