/*
 * One text watcher drives three editors, and `kind` fixes both the owner type and the view type:
 * kind 0 is a title bar search field with its ImageButton, kind 1 the new-folder name field with
 * its Button, and any other kind the tag picker search with its ImageButton. Kind 1 acts only
 * after a change and the others only during one, while beforeTextChanged does nothing for any
 * kind.
 */
package app.coach.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import app.dialogs.NewFolderFragment;
import app.dialogs.TagPickerDialog;

import com.sytetor.coachview.TitleActionBarView;

/** Text watcher shared by several screens; {@code kind} selects how the owner reacts. */
public final class TextChangeListener implements TextWatcher {
    public final Object owner;
    public final View view;
    public final int kind;

    public TextChangeListener(Object owner, View view, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0: {
                break;
            }
            case 1: {
                // The button follows the field's current content rather than the passed Editable:
                // empty text disables it, and any character, even a space, enables it.
                if (((NewFolderFragment)owner).nameField.getText().toString().isEmpty()) {
                    ((Button)view).setEnabled(false);
                } else {
                    ((Button)view).setEnabled(true);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (kind) {
            default: {
                break;
            }
        }
    }

    /**
     * The clear button shows only while the query is non-empty.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String text;
        switch (kind) {
            case 0: {
                text = charSequence.toString();
                TitleActionBarView titleActionBarView = (TitleActionBarView)owner;
                // The text is stored and pushed to the view model's title on every change, e.g.
                // typing "ab" leaves searchText as "ab" with the clear button visible.
                titleActionBarView.searchText = text;
                titleActionBarView.viewModel.title.setValue(text);
                if (((TitleActionBarView)owner).searchText.isEmpty()) {
                    ((ImageButton)view).setVisibility(View.GONE);
                    break;
                }
                ((ImageButton)view).setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                break;
            }
            default: {
                text = charSequence.toString();
                TagPickerDialog tagPickerDialog = (TagPickerDialog)owner;
                tagPickerDialog.query = text;
                // refreshList is called with the new query on every change, including when the
                // query becomes empty.
                tagPickerDialog.refreshList(tagPickerDialog.query);
                if (((TagPickerDialog)owner).query.isEmpty()) {
                    ((ImageButton)view).setVisibility(View.GONE);
                    break;
                }
                ((ImageButton)view).setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
