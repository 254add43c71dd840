// Stands in for the player builder: the context, and whether a player was built from it (t).
package u0;

import android.content.Context;

public final class n_2 {
    public final Context context;
    public boolean t;

    public n_2(Context context) {
        this.context = context;
    }
}
