/*
 * Drives the project picker's add button and empty-list label from the search text. All the work
 * is done in onTextChanged, and the other two callbacks are left empty.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Stores the picker's search text in owner.query and rebuilds the project list after every
 * change.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final ProjectPickerFragment owner;
    public final ImageButton button;
    public final TextView label;

    public SearchTextWatcher(ProjectPickerFragment owner, ImageButton addButton, TextView label) {
        this.owner = owner;
        this.button = addButton;
        this.label = label;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int startPos, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence change, int startPos, int before, int after) {
        String inS = change.toString();
        this.owner.query = inS;
        if (this.owner.query.isEmpty()) {
            // An empty query hides the add button with GONE, freeing its space, and hides the
            // label with INVISIBLE, keeping its space. Any text shows both with VISIBLE.
            this.button.setVisibility(8);
            this.label.setVisibility(4);
        } else {
            this.button.setVisibility(0);
            this.label.setVisibility(0);
        }

        // The list is rebuilt after the visibility change, including when the text is cleared, so
        // clearing the field rebuilds the list with an empty query.
        this.owner.refreshProjects();
    }
}
