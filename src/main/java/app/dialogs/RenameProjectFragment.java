/*
 * Shows a dialog for renaming one project, read from the "project" argument, with a name field
 * holding its current name and the keyboard raised. Input is cut to 50 characters and passed
 * through a PathCharFilter. An EditorActionHandler given this fragment handles the keyboard
 * action, and the project and its original projectName stay on the fragment for it to read.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.sytetor.coachview.R;

import view.EditorActionHandler;

import app.coach.ui.PathCharFilter;
import app.project.Project;

public class RenameProjectFragment extends DialogFragment {
    public Project project = null;
    public String projectName = "";
    public EditText nameField;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.rename_project_dialog, container, false);
        final Bundle args = mArguments;

        // Set up a reference to this project object
        project = args.getParcelable("project");
        // projectName keeps the name as it was when the dialog opened, while nameField holds
        // whatever is typed later. A missing "project" argument fails here.
        projectName = project.name;

        nameField = rootView.findViewById(R.id.rename_Project_ET);
        nameField.setText(projectName);
        nameField.setHint(R.string.project_name_hint); // note: this is not visible if there is existing text


        nameField.setOnEditorActionListener(new EditorActionHandler(4, this));

        InputFilter filter2 = new InputFilter.LengthFilter(50);
        InputFilter filter = new PathCharFilter(3, this);
        // Filters run in array order, so text is cut to 50 characters before the path filter sees
        // it.
        InputFilter[] filters = new InputFilter[]{filter2, filter};
        nameField.setFilters(filters);

        nameField.requestFocus();

        return rootView;
    }
}
