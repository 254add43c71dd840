// Stand-in for com.google.android.material.tabs.TabLayout: a row of tabs (b) shown in d; i(tab) selects one and
// tells the selection listeners in k0. g() makes a new tab, f(index) returns one. C_3 is the mode (1 fixed),
// z the gravity (0 fill), a_5 the indicator position.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tabs.TabEntry;
import tabs.TabEntryView;
import tabs.TabSelectionCallback;

public class TabLayout extends HorizontalScrollView {
    public final ArrayList<TabEntry> b = new ArrayList<>();
    public final LinearLayout d;
    public final ArrayList<Object> k0 = new ArrayList<>();
    public int C_3 = 1;
    public int z = 0;
    public int a_5 = -1;
    public TabEntry selectedTab;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        d = new LinearLayout(context);
        d.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(d, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A new tab of this layout, not yet added. */
    public TabEntry g() {
        TabEntry tab = new TabEntry();
        tab.parent = this;
        tab.view = new TabEntryView(getContext(), tab);
        return tab;
    }

    public TabEntry f(int index) {
        return index < 0 || index >= b.size() ? null : b.get(index);
    }

    /** Adds a tab at the end; the first tab added becomes the selected one. */
    public void addTab(TabEntry tab) {
        tab.position = b.size();
        b.add(tab);
        LinearLayout.LayoutParams params = C_3 == 1 && z == 0
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        d.addView(tab.view, tab.position, params);
        if (b.size() == 1) {
            i(tab);
        }
    }

    /** Selects the tab; the listeners hear of it when the selection changes. */
    public void i(TabEntry tab) {
        // Reselecting returns here without telling anyone, while the library tells its listeners
        // of a reselect.
        if (tab == selectedTab) {
            return;
        }
        selectedTab = tab;
        for (TabEntry each : b) {
            each.view.setSelected(each == tab);
            each.view.setActivated(each == tab);
        }
        if (tab == null) {
            return;
        }
        // Only the new selection is reported, while the library also tells its listeners which tab
        // lost it.
        for (Object listener : new ArrayList<>(k0)) {
            if (listener instanceof TabSelectionCallback) {
                ((TabSelectionCallback) listener).onSelected(tab);
            }
        }
    }

    /** A TabItem from the layout becomes a tab; the tab strip itself is the only real child. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TabItem) {
            TabEntry tab = g();
            tab.text = ((TabItem) child).text;
            tab.view.update();
            addTab(tab);
            return;
        }
        // Other views are added as they are, while the library's TabLayout throws for any child
        // but a TabItem.
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }
}
