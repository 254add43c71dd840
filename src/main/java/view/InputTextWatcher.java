/*
 * Reacts only after each edit is applied; the before and during hooks are left empty.
 */
package view;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialogs.TagPickerDialog;

/**
 * Kind 1: the tag dialog's save button is enabled only while the tag field holds text.
 */
public final class InputTextWatcher implements TextWatcher {
    public final int kind;
    public final TagPickerDialog dialog;

    public InputTextWatcher(int kind, TagPickerDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any character counts, so a field holding only spaces enables the button. The check runs
        // on every edit, so deleting back to empty disables it again.
        dialog.updateSaveButton(editable.length() > 0);
    }
}
