/*
 * The click ignores the tapped view and every field except editText. Setting the empty text is
 * what fires the field's watcher.
 */
package input;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.dialogs.ProjectPickerFragment;

/**
 * Kind 4: the clear button of the project picker's search field empties the search text; the
 * field's SearchTextWatcher then hides the button and label and lists every project again.
 */
public final class ItemOwner implements View.OnClickListener {
    public final ProjectPickerFragment owner;
    public final ImageButton button;
    public final TextView label;
    public final EditText editText;
    public final int kind;

    /**
     * kind is stored as given; onClick behaves the same for any value.
     */
    public ItemOwner(ProjectPickerFragment owner, ImageButton button, TextView label, EditText editText, int kind) {
        this.owner = owner;
        this.button = button;
        this.label = label;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Sets empty text rather than null, and does so even when the field is already empty.
        editText.setText("");
    }
}
