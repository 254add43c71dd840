// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: the sheet's state (L: 3 expanded,
// 4 collapsed, 5 hidden, 2 settling) and its drag helper (M); C(state) finishes a settle in that state.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_SETTLING = 2;
    public int L = 4;
    public Y.d_2 M;

    public void C(int state) {
        L = state;
    }
}
