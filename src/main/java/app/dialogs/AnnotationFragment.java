/*
 * Shows a dialog for editing one annotation, read as a HistoryEntry from the "annotation"
 * argument, with a text field holding its label and a spinner set to its depth. The dialog opens
 * with the keyboard raised and a transparent window, so only the inflated layout is drawn. Both
 * listeners are given this fragment and reach the annotation through the public editText and
 * annotation fields. The arguments must hold "annotation" before the view is built, or reading its
 * label fails.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.sytetor.coachview.R;

import app.project.HistoryEntry;

import view.EditorActionHandler;
import view.ItemSelectedHandler;

public class AnnotationFragment extends DialogFragment {
    public EditText editText;
    public HistoryEntry annotation;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.annotation_dialog, container, false);

        final Bundle args = mArguments;

        // Set up a reference to this annotation object
        annotation = args.getParcelable("annotation");



        editText = rootView.findViewById(R.id.url_field);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editText.setText(annotation.label);

        editText.setOnEditorActionListener(new EditorActionHandler(1, this));

        // Focus goes to the label field, and with the visible soft-input mode set in
        // onCreateDialog the keyboard opens on it.
        editText.requestFocus();


        final int depth = annotation.depth;

        final Spinner spinner = rootView.findViewById(R.id.annotation_level_spinner);
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.annotation_level_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        spinner.setAdapter(adapter);
        // Depth picks the spinner row by index. Depth 0 selects row 0, and a depth from 1 to one
        // less than the row count selects that same row, so depth 2 with four rows selects row 2.
        // A depth at or past the row count, or below zero, matches no row, and the spinner keeps
        // its default first row.
        if (depth == 0) {
            spinner.setSelection(0);
        } else {
            for (int lvl = 1; lvl < adapter.getCount(); lvl++) {
                if (lvl == depth) {
                    spinner.setSelection(lvl);
                    break;
                }
            }
        }

        spinner.setOnItemSelectedListener(new ItemSelectedHandler(3, this));

        return rootView;
    }
}
