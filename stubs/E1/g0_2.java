// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder under its short name: a is itemView, b() the position.
package E1;

import android.view.View;

import recycler.ItemViewHolder;

public class g0_2 extends ItemViewHolder {
    public final View a;

    public g0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int b() {
        return getPosition();
    }
}
