// Stand-in for androidx.recyclerview.widget.RecyclerView.AdapterDataObservable: tells the lists showing an adapter to rebind.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AppStore {
    public final ArrayList<RecyclerView> lists = new ArrayList<>();

    public final void notifyChanged() {
        // Goes first to last; AndroidX notifies observers from last to first.
        for (RecyclerView list : new ArrayList<>(lists)) {
            list.rebuild();
        }
    }

    public final void notifyChanged(int position) {
        for (RecyclerView list : new ArrayList<>(lists)) {
            list.rebind(position);
        }
    }
}
