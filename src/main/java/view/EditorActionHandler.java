/*
 * Acts only on the done action and consumes it for every kind. Any other action returns false, so
 * the keyboard's default handling runs.
 */
package view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.dialogs.NewFolderFragment;

/**
 * The keyboard's done key in a name dialog: kind 2 creates the folder of NewFolderFragment once a
 * name is typed; kinds 1, 3 and 4 (annotation, folder and project rename) close the dialog, whose
 * dismiss listener applies the text.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final androidx.fragment.app.DialogFragment dialog;

    public EditorActionHandler(int kind, androidx.fragment.app.DialogFragment dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        if (kind == 2) {
            // An empty name keeps the dialog open but still consumes the key, so done does nothing
            // until text is typed.
            if (!textView.getText().toString().isEmpty()) {
                ((NewFolderFragment) dialog).createFolder();
            }
            return true;
        }
        // Every kind except 2 ends here, including kinds outside 1, 3 and 4, and closes the dialog
        // without touching the text.
        dialog.dismissInternal(false, false);
        return true;
    }
}
