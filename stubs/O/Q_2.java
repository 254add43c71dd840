// Stand-in for the compat view helper's per-view property table.
package O;

import java.util.WeakHashMap;

public final class Q_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
