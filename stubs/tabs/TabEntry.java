// Stand-in for com.google.android.material.tabs.TabLayout.Tab: one tab's text, position, layout and view.
package tabs;

import com.google.android.material.tabs.TabLayout;

public class TabEntry {
    public CharSequence text;
    public CharSequence contentDescription;
    public int position = -1;
    public TabLayout parent;
    public TabEntryView view;

    public TabEntry setText(CharSequence text) {
        this.text = text;
        if (view != null) {
            view.update();
        }
        return this;
    }

    /**
     * A detached tab gives false here; Material's Tab throws.
     */
    public boolean isSelected() {
        return parent != null && parent.selectedTab == this;
    }
}
