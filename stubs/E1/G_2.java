// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter under its short name:
// a() item count, h(parent, type) creates a holder, g(holder, position) binds it, b(position) the item id.
package E1;

import android.view.ViewGroup;

import recycler.AppStore;

public abstract class G_2 {
    public final AppStore observable = new AppStore();

    public abstract int a();

    public abstract void g(g0_2 holder, int position);

    public abstract g0_2 h(ViewGroup parent, int viewType);

    public long b(int position) {
        return -1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void notifyItemChanged(int position) {
        observable.notifyChanged(position);
    }

    public final void notifyItemRemoved(int position) {
        observable.notifyChanged();
    }

    /** Short name of notifyItemChanged; the list rebuilds when the item count changed meanwhile. */
    public final void e(int position) {
        notifyItemChanged(position);
    }
}
