/*
 * Shows a grid of projects from the application's project store for picking one, leaving out the
 * project passed under "project_key". onCreate reads that project, onCreateView wires the search
 * field and buttons, and onResume builds the list. A SearchTextWatcher copies each change of the
 * search text into query and calls refreshProjects, so the list is rebuilt on every keystroke.
 * refreshProjects reads from mView, so it must run only after the view exists.
 */
package app.dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.R;

import input.ItemOwner;

import java.util.ArrayList;

import view.FocusChangeHandler;

import app.coach.ui.PathCharFilter;
import app.folders.ListAdapter;
import app.project.Project;

import actions.ButtonClickListener;

import codeless.ViewUtils;

public class ProjectPickerFragment extends DialogFragment {


    public Project project;
    public String query;

    /**
     * query starts empty, so the first list is built from an empty search text.
     */
    public ProjectPickerFragment() {
        query = "";
    }

    //
    // Display the project table according to what's in the project store
    //
    @Override
    public final void onResume() {
        mCalled = true;
        refreshProjects();
    }

    /**
     * The dialog is created with this style instead of the default dialog theme.
     */
    @Override
    public final int getTheme() {
        return R.style.ProjectPickerDialogTheme;
    }

    public final void refreshProjects() {

        // Get the view that this method will use to build the project list
        RecyclerView projectListRV = mView.findViewById(R.id.project_list_RV);

        // the empty section reload refresh string
        TextView projectListTV = mView.findViewById(R.id.project_picker_empty_TV);

        // Clear the old views and adapter
        projectListRV.removeAllViews();

        // Detaching the old adapter means each refresh starts from an empty grid rather than
        // reusing the previous items.
        projectListRV.setAdapter(null);

        // Two columns in portrait and three in landscape. The count is worked out again on every
        // refresh, so the next refresh after a rotation follows the new orientation.
        int columns = 2;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        }

        projectListRV.setLayoutManager(new GridLayoutManager(columns));
        Context context = getContext();
        ListAdapter adapter = new ListAdapter(0);
        adapter.context = context;
        adapter.host = this;
        com.google.android.gms.internal.measurement.b_2 store = ((CoachViewApplication) context.getApplicationContext()).projectStore;
        adapter.extra = store;
        // Matching projects, without the project this picker was opened for
        ArrayList matches = store.v(query, false);
        adapter.items = matches;
        // The adapter holds this same list object, so removing the picker's own project here also
        // removes it from the grid. If that project is not among the matches, the list is
        // unchanged.
        matches.remove(project);
        projectListRV.setAdapter(adapter);

        // The message depends on the match count: no matches gives the no-projects text with the
        // query filled in, otherwise the reloading text is used. Whether the label is shown at all
        // is set by SearchTextWatcher.
        if (((ArrayList) adapter.items).size() == 0) {
            projectListTV.setText(getString(R.string.project_picker_no_projects, this.query));
        } else {
            projectListTV.setText(getString(R.string.project_picker_reloading_projects, this.query));
        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read the project that is left out of the list
        final Bundle args = mArguments;
        // The arguments must be set before onCreate, or reading "project_key" fails.
        project = args.getParcelable("project_key");

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.project_picker_dialog, container, false);


        View ok_button = rootView.findViewById(R.id.picker_button_add_new_project);
        ok_button.setOnClickListener(new ButtonClickListener(9, this));

        ImageButton addButton = rootView.findViewById(R.id.picker_add_project_to_list_button);
        EditText searchField = rootView.findViewById(R.id.picker_enter_search_key_edit_text);
        TextView emptyLabel = rootView.findViewById(R.id.project_picker_empty_TV);

        // The label is hidden at first because query starts empty; the watcher shows it once text
        // is typed.
        emptyLabel.setVisibility(View.INVISIBLE);

        TextWatcher tw = new SearchTextWatcher(this, addButton, emptyLabel);
        searchField.addTextChangedListener(tw);

        searchField.setOnFocusChangeListener(new FocusChangeHandler(2, this));

        // Filter out invalid characters
        InputFilter filter = new PathCharFilter(4, this);
        InputFilter[] filters = new InputFilter[]{filter};
        // Replaces any filters the layout gave the field, leaving only the path-character filter
        // with no length limit.
        searchField.setFilters(filters);

        addButton.setOnClickListener(new ItemOwner(this, addButton, emptyLabel, searchField, 4));

        ViewUtils.applyInsets(
                rootView.findViewById(R.id.picker_layout_type_button),
                true, false, false, false
        );

        return rootView;
    }

    /**
     * mode is not used, and query stays null until the search text first changes.
     */
    public ProjectPickerFragment(int mode) {
    }
}
