// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder: an alert dialog builder whose
// setters return itself.
package com.google.android.material.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    /**
     * The theme goes straight on, while the library's builder also wraps it in its Material
     * overlay and background.
     */
    public MaterialAlertDialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public MaterialAlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public MaterialAlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public MaterialAlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }
}
