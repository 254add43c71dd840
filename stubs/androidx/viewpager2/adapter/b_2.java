// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter under its short name: its pages are fragments of
// the activity, made once each by createFragment; a() is the page count.
package androidx.viewpager2.adapter;

import androidx.fragment.app.q_2;
import androidx.fragment.app.t_2;

import java.util.HashMap;

public abstract class b_2 {
    public final t_2 activity;
    public final HashMap<Integer, q_2> pages = new HashMap<>();

    public b_2(t_2 activity) {
        this.activity = activity;
    }

    /** getItemCount. */
    public abstract int a();

    public abstract q_2 createFragment(int position);

    /** The page at a position, made on first use. */
    public q_2 page(int position) {
        q_2 page = pages.get(position);
        if (page == null) {
            page = createFragment(position);
            pages.put(position, page);
        }
        return page;
    }
}
