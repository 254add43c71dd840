/*
 * Adds the typed text as a tag when the keyboard's done action fires, then empties the field for
 * the next tag.
 */
package app.dialogs;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class TagSubmitListener implements TextView.OnEditorActionListener {
    public final EditText input;
    public final TagPickerDialog owner;

    public TagSubmitListener(TagPickerDialog tagPickerDialog, EditText editText) {
        owner = tagPickerDialog;
        input = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionID, KeyEvent unused) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning false leaves the event unconsumed, so default
        // handling still runs. addTag ignores empty text.
        if (actionID == 6) {
            String str = this.input.getText().toString();
            owner.addTag(str);
            // The field is emptied whatever addTag did with the text, including when it ignored
            // empty input.
            this.input.setText("");
        }
        return false;
    }
}
