// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder as app.list names it: every recycler.ItemViewHolder is one.
package app.list;

public interface ItemViewHolder {
}
