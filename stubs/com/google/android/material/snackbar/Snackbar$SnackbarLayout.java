// Stand-in for com.google.android.material.snackbar.Snackbar.SnackbarLayout: the frame a snackbar shows its content in.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Snackbar$SnackbarLayout extends FrameLayout {
    public Snackbar$SnackbarLayout(Context context) {
        super(context);
    }

    public Snackbar$SnackbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
