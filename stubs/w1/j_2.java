// Stands in for a row of the player control view's settings list: title (u), hint (v) and icon (w).
package w1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class j_2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView u;
    public final TextView v;
    public final ImageView w;

    public j_2(n_2 controlView, View itemView) {
        // Rows take no clicks here; PlayerControlView's holder forwards them to the control view.
        super(itemView);
        u = itemView.findViewById(android.R.id.text1);
        v = itemView.findViewById(android.R.id.text2);
        w = itemView.findViewById(android.R.id.icon);
    }
}
