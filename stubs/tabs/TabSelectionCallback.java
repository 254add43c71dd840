// Stand-in for com.google.android.material.tabs.TabLayout.OnTabSelectedListener: told when a tab becomes selected.
package tabs;

public interface TabSelectionCallback {
    void onSelected(TabEntry tab);
}
