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

    public final void notifyItemInserted(int position) {
        observable.notifyChanged();
    }

    /** Short twin of notifyDataSetChanged. */
    public final void d() {
        notifyDataSetChanged();
    }

    /** Short twin of notifyItemChanged. */
    public final void e(int position) {
        notifyItemChanged(position);
    }

    /** Short twin of notifyItemRemoved. */
    public final void f(int position) {
        notifyItemRemoved(position);
    }
}
