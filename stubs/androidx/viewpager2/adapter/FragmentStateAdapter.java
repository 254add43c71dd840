// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: its pages are fragments of the activity, made
// once each by createFragment.
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public abstract class FragmentStateAdapter {
    public final FragmentActivity activity;
    public final HashMap<Integer, Fragment> pages = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract int getItemCount();

    public abstract Fragment createFragment(int position);

    /** The page at a position, made on first use. */
    public Fragment page(int position) {
        Fragment page = pages.get(position);
        if (page == null) {
            page = createFragment(position);
            // Keeps every page it makes. AndroidX removes a page's fragment when its view is
            // recycled and keeps that fragment's saved state.
            pages.put(position, page);
        }
        return page;
    }
}
