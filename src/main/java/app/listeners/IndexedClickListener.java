/*
 * Click listener that dismisses its AboutDialog through dismissInternal with both flags false;
 * kind is stored, but onClick does not read it.
 */
package app.listeners;

import android.view.View;

import app.dialogs.AboutDialog;

/**
 * Kind 8: the about dialog's done button closes it.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutDialog dialog;

    public IndexedClickListener(int kind, AboutDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissInternal(false, false);
    }
}
