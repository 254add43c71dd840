package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.R;

import view.EditorActionHandler;

import actions.ButtonClickListener;

import app.coach.ui.PathCharFilter;
import app.coach.ui.TagManager;
import app.coach.ui.TextChangeListener;
import app.project.Folder;

/**
 * Dialog asking for a new folder name. The create button starts disabled and is wired to a text
 * watcher.
 */
public class NewFolderFragment extends DialogFragment {

    public EditText nameField;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    //
    // Make a new folder inside the current directory, unless a folder with that name already
    // exists, then save the current directory and register the new folder in the folder store
    //
    public final void createFolder() {

        // Get the folder store
        CoachViewApplication app = (CoachViewApplication) getContext().getApplicationContext();
        TagManager folderStore = app.folderStore;

        // Get the name of the new folder
        // Test if this folder just exists, if so, notify that it exists and don't create it
        String projectName = this.nameField.getText().toString();
        // A taken name only shows a toast. The dialog stays open so the user can change the name.
        if (folderStore.hasFolder(projectName)) {
            // Tell the user that the folder name is taken
            Toast.makeText(getContext(),
                    R.string.folder_name_exists, Toast.LENGTH_SHORT).show();

        } else {

            // If there is a currentDirectory, then add the new folder to it and save currentDirectory, so that
            // this folder shows up at the next level
            MainActivity activity = (MainActivity) getContext();

            // remember what the current level is
            Folder currentDirectory = activity.currentDirectory;

            // Create the new folder
            Folder newFolderFragment = new Folder(projectName, currentDirectory);

            // If the user is several folders deep, then update the currentDirectory with a note to add this folder
            if (currentDirectory != null) {

                // The parent lists its children by name, so the parent must be saved for the new
                // folder to appear under it.
                currentDirectory.folderNames.add(newFolderFragment.name);

                // write out the currentDirectory changes
                currentDirectory.save(getContext());
            }

            // Save the new folder
            newFolderFragment.save(getContext());

            // Add the folder to the folderstore list
            if (!folderStore.hasFolder(newFolderFragment.name)) {
                // The second hasFolder check keeps the store's list free of duplicate entries; the
                // store is saved only when it changed.
                folderStore.tags.add(newFolderFragment);
                folderStore.saveFolders();
            }

            MainActivity mainActivity = (MainActivity) getContext();
            // The main list is refreshed before closing so the new folder is visible straight
            // away.
            mainActivity.refreshVideoList();

            dismissInternal(false, false);
        }
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.new_folder_dialog, container, false);

        // Find the nameField and the Create button
        nameField = rootView.findViewById(R.id.folder_name_edit_text);

        Button createButton = rootView.findViewById(R.id.createButton);

        // The create button starts disabled
        createButton.setEnabled(false);

        TextWatcher tw = new TextChangeListener(this, createButton, 1);
        nameField.addTextChangedListener(tw);


        nameField.setOnEditorActionListener(new EditorActionHandler(2, this));

        // Add filter so that you can't put invalid characters into folder names
        InputFilter filter = new PathCharFilter(1, this);
        // Filters run in array order: first the name is capped at 30 characters, then
        // PathCharFilter screens the characters.
        InputFilter filter2 = new InputFilter.LengthFilter(30);
        InputFilter[] filters = new InputFilter[]{filter2, filter};
        nameField.setFilters(filters);

        // Focus the text view so it picks up input
        nameField.requestFocus();

        createButton.setOnClickListener(new ButtonClickListener(8, this));



        return rootView;
    }
}
