package app.dialogs;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.R;

import java.util.ArrayList;

import app.coach.ui.ActionClickListener3;
import app.coach.ui.TagManager;
import app.project.Folder;
import app.project.Project;

import drawables.DrawableTint;

import windows.FragmentDialog;

/**
 * Full-screen dialog for choosing a destination folder. The names to move arrive in the arguments
 * as "projects" and "folders" string lists. Browsing starts at the "CoachView" folder.
 */
public class FolderListFragment extends DialogFragment {

    public Folder currentFolder = null;
    /**
     * Null means nothing of that kind is being moved. An entry is null when its requested name
     * found no match.
     */
    public ArrayList folders = null;
    public ArrayList projects = null;

    @Override
    public final void onResume() {
        mCalled = true;
        refreshFolders();
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = mDialog;
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // The full-size layout is applied here as well as in V, so the window keeps
                // filling the screen once shown.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new FragmentDialog(this, getActivity());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    //
    // Display the folders table according to what's in the folder store
    //
    public final void refreshFolders() {

        // Get the folder store
        CoachViewApplication app = (CoachViewApplication) getContext().getApplicationContext();
        TagManager folderStore = app.folderStore;

        // Set up the current folder pointer to CoachView if there is no current folder.
        if (currentFolder == null) {
            // When no folder is current, browsing starts at the folder named "CoachView". The code
            // below expects this lookup to succeed.
            currentFolder = folderStore.findFolder("CoachView");
        }

        // Figure out if the current folder has a parent -- if not, the back button is disabled
        ImageButton backButton = mView.findViewById(R.id.fl_back_button);
        if (currentFolder.getParentFolder(getContext()) != null) {
            backButton.setEnabled(true);
            // The accent tint marks an enabled back button; the dark background tint marks a
            // disabled one.
            backButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        } else {
            backButton.setEnabled(false);
            backButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBackGndDark)));
        }

        // Write out the folder name in the title block
        TextView folderNameTV = mView.findViewById(R.id.fl_folderNameTV);
        folderNameTV.setText(currentFolder.name);

        // Get the linear layout that holds the folder list
        LinearLayout folderListLL = mView.findViewById(R.id.fl_folder_list_LL);

        // Remove all of the folder list elements -- they are regenerated below
        folderListLL.removeAllViews();

        if (folderStore != null) {

            // Arrange images to the left of the text in the button
            Drawable folder = getResources().getDrawable(R.drawable.ic_folder_orange_52dp);
            DrawableTint.tint(folder, getResources().getColor(R.color.colorForeGnd));

            for (Folder subfolder : (ArrayList<Folder>) currentFolder.getSortedFolders(getContext())) {
                // Skip the folders that are being moved
                boolean skip = folders != null && folders.contains(subfolder);

                if (!skip) { // create a button for each folder

                    // Create a button to hold this folder
                    Button coachButton = new Button(getContext());

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    coachButton.setLayoutParams(params);
                    // add the folder name to the button
                    coachButton.setText(subfolder.name);
                    // left justify the text
                    coachButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                    // format the button
                    coachButton.setTextColor(getResources().getColor(R.color.colorForeGnd));
                    coachButton.setBackgroundColor(getResources().getColor(R.color.colorBackGndLight));

                    // Install a listener for this folder
                    ActionClickListener3 ohl = new ActionClickListener3(this, 8, subfolder);
                    coachButton.setOnClickListener(ohl);

                    coachButton.setCompoundDrawablesWithIntrinsicBounds(folder, null, null, null);

                    // compute padding between image and text
                    float pad = getResources().getDimension(R.dimen.coach_margin);
                    coachButton.setCompoundDrawablePadding((int) pad);

                    // Finally add this button to the parent.
                    folderListLL.addView(coachButton);

                }
            }

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.folder_list_dialog, container, false);

        final Bundle args = mArguments;

        // Get all the projects and folders that we want to place elsewhere.
        // In case something goes wrong with the bundle, check for a valid context.
        if (args != null && getContext() != null) {
            CoachViewApplication app = (CoachViewApplication) getContext().getApplicationContext();
            com.google.android.gms.internal.measurement.b_2 ds = app.projectStore;
            TagManager fs = app.folderStore;

            ArrayList projectList = args.getStringArrayList("projects");
            // Each requested name is matched against the project store ignoring case, and the
            // first match wins. An unmatched name adds null, so the list stays the same length as
            // the argument list.
            if (projectList != null && !projectList.isEmpty()) { // If there are projects to search for and place...
                projects = new ArrayList();
                for (Object o : projectList) {
                    String pName = (String) o;
                    // Look up the project by name, ignoring case
                    Project found = null;
                    for (Project candidate : (ArrayList<Project>) ds.projects) {
                        String candidateName = candidate.name;
                        if (candidateName != null && candidateName.equalsIgnoreCase(pName)) {
                            found = candidate;
                            break;
                        }
                    }
                    projects.add(found);
                }
            }
            ArrayList folderList = args.getStringArrayList("folders");
            if (folderList != null && !folderList.isEmpty()) {
                folders = new ArrayList();
                for (Object o : folderList) {
                    String folderName = (String) o;
                    // Folder names are matched by findFolder's own rules, not by the
                    // case-insensitive comparison used for projects above.
                    folders.add(fs.findFolder(folderName));
                }
            }
        }

        // Install a listener for the OK button of the dialog
        View ok_button = rootView.findViewById(R.id.folder_list_ok_button);
        // In FolderActionListener, actions 0, 1 and 2 are OK, cancel and back.
        ok_button.setOnClickListener(new FolderActionListener(this, 0));

        // Install a listener for the cancel button of the dialog
        View cancel_button = rootView.findViewById(R.id.folder_cancel_button);
        cancel_button.setOnClickListener(new FolderActionListener(this, 1));

        // Install a listener for the folder back button
        ImageButton back_button = rootView.findViewById(R.id.fl_back_button);
        back_button.setOnClickListener(new FolderActionListener(this, 2));

        return rootView;
    }
}
