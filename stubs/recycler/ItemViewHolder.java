// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder: one row's view with its type and position.
package recycler;

import android.view.View;

public class ItemViewHolder implements app.list.ItemViewHolder {
    public final View itemView;
    public int viewType;
    public int position = -1;

    public ItemViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    public final int getPosition() {
        return position;
    }

    public final int getItemPosition() {
        return position;
    }
}
