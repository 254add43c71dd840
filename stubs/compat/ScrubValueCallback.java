// Stand-in for androidx.core.view.ViewCompat's per-view property table (sViewPropertyAnimatorMap).
package compat;

import java.util.WeakHashMap;

public class ScrubValueCallback {
    public static final WeakHashMap<Object, Object> viewProperties = new WeakHashMap<>();
}
