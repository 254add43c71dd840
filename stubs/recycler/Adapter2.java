// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter with its named members; the list drives it through E1.G_2.
package recycler;

import E1.G_2;
import E1.g0_2;

import android.view.ViewGroup;

public abstract class Adapter2 extends G_2 {
    public abstract int getItemCount();

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    @Override
    public final int a() {
        return getItemCount();
    }

    @Override
    public final g0_2 h(ViewGroup parent, int viewType) {
        return (g0_2) onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void g(g0_2 holder, int position) {
        onBindViewHolder(holder, position);
    }
}
