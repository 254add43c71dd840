// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior: whether a view may be swiped away (r),
// in which direction (e: 0 start to end, 1 end to start, 2 any) and who hears of the dismissal (b).
package com.google.android.material.behavior;

import android.view.View;

import shared.DismissListener;

/**
 * Handles no drags here, while the library's behavior swipes views away.
 */
public class SwipeDismissBehavior<V extends View> {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;
    public DismissListener b;
    public int e = SWIPE_DIRECTION_ANY;

    /** canSwipeDismissView: any view may be swiped away. */
    public boolean r(View view) {
        return true;
    }
}
