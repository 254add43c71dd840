// Stand-in for com.google.android.material.snackbar.SnackbarContentLayout: a snackbar's message and action views
// (ids snackbar_text and snackbar_action in its layout).
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    public SnackbarContentLayout(Context context) {
        super(context);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getMessageView() {
        return findViewById(com.google.android.material.R.id.snackbar_text);
    }

    public Button getActionView() {
        return findViewById(com.google.android.material.R.id.snackbar_action);
    }
}
