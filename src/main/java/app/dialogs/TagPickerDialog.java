/*
 * Lets the user add tags to a project and browse existing tags filtered by a search query. When
 * the project is null, tags go only to the application's tag store. addTag adds a label to the
 * shared TagManager only when no tag matches it ignoring case, attaches it to the project, then
 * rebuilds the list with the stored query. refreshList shows the project's matching tags first,
 * then the store's matches not already shown. It runs from onResume and after each addTag.
 * onResume enables the save button only while the tag input holds text, and updateSaveButton also
 * sets its tint.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ButtonClickListener;
import app.coach.ui.ActionClickListener2;
import app.coach.ui.ActionClickListener3;
import app.coach.ui.PathCharFilter;
import app.coach.ui.TagManager;
import app.coach.ui.TextChangeListener;
import app.folders.ListAdapter;
import app.project.Project;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.R;

import java.util.ArrayList;

import view.InputTextWatcher;

public final class TagPickerDialog extends androidx.fragment.app.DialogFragment {
    /**
     * May be null; then new tags go only to the store, and the list shows only store matches.
     */
    public final Project project;
    /**
     * The last search text. onResume and addTag redraw the list with it, so it must stay in step
     * with the search field.
     */
    public String query = "";

    public TagPickerDialog(Project project) {
        this.project = project;
    }

    @Override
    public final void onResume() {
        // This stands in for calling super.onResume(), because the fragment framework checks the
        // flag after onResume.
        mCalled = true;
        Window window = mDialog.getWindow();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        // Uses the same sizing as the tag list dialog: 90% of the display width, wrap-content
        // height, centred by gravity 17.
        window.setLayout((int) (width * 0.9), -2);
        window.setGravity(17);
        // On resume, the save button is enabled only if the tag field currently holds text.
        updateSaveButton(!((EditText) mView.findViewById(R.id.tag_text_field)).getText().toString().isEmpty());
        refreshList(query);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public final void addTag(String label) {
        // An empty label returns here before the store or the project is touched.
        if (label.isEmpty()) {
            return;
        }

        Context context = getContext();
        Context appContext = context.getApplicationContext();
        TagManager tagManager = ((CoachViewApplication) appContext).tagStore;

        // The store gets the label, as typed, only when no tag in it equals the label ignoring
        // case. The project receives the label either way.
        if (!label.isEmpty() && tagManager.tags.stream().noneMatch(t -> ((String) t).equalsIgnoreCase(label))) {
            tagManager.tags.add(label);
            tagManager.saveFolders();
        }
        if (project != null) {
            // The project gets the label as typed, even when the store already holds it in a
            // different case.
            project.addTag(label);
        }

        refreshList(query);
    }

    public final void refreshList(String text) {
        View view = mView;
        // mView is null before the view exists or after it is destroyed, and then nothing is
        // drawn.
        if (view == null) {
            return;
        }

        RecyclerView recyclerView = view.findViewById(R.id.tags_list);
        recyclerView.removeAllViews();
        recyclerView.setLayoutManager(new GridLayoutManager(2));
        Context context = getContext();
        ListAdapter listAdapter = new ListAdapter(1);
        listAdapter.context = context;
        listAdapter.extra = this;
        listAdapter.items = new ArrayList<>();

        Context appContext = context.getApplicationContext();
        TagManager tagManager = ((CoachViewApplication) appContext).tagStore;
        listAdapter.host = tagManager;
        ((ArrayList) listAdapter.items).clear();


        // Example: project matches [run] and store matches [run, rugby] give [run, rugby], with
        // the project's tag first and the duplicate dropped.
        if (project != null && project.getTagsContaining(text).size() > 0) {
            ((java.util.ArrayList) listAdapter.items).addAll(project.getTagsContaining(text));

            ArrayList filteredTags = tagManager.filterTags(text);
            filteredTags.removeAll((ArrayList) listAdapter.items);

            ((java.util.ArrayList) listAdapter.items).addAll(filteredTags);
        } else {
            // With no project, or when no project tag matches, the store's filtered list becomes
            // the adapter's items as returned.
            listAdapter.items = tagManager.filterTags(text);
        }

        recyclerView.setAdapter(listAdapter);
    }

    public final void updateSaveButton(boolean enabled) {
        ImageButton saveButton = mView.findViewById(R.id.save_tag_button);
        saveButton.setEnabled(enabled);

        if (enabled) {
            // The tint mirrors the enabled state: colorPrimary when enabled, disabled_color
            // otherwise.
            saveButton.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.colorPrimary));
        } else {
            saveButton.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.disabled_color));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflatedView = inflater.inflate(R.layout.tag_picker_dialog, container, false);
        Context context = getContext();
        Context appContext = context.getApplicationContext();
        CoachViewApplication coachViewAppContext = (CoachViewApplication) appContext;

        Button cancelButton = inflatedView.findViewById(R.id.dialog_cancel_button);
        ImageButton clearSearchInputButton = inflatedView.findViewById(R.id.clear_search_input_button);
        ImageButton saveTagButton = inflatedView.findViewById(R.id.save_tag_button);
        EditText tagInput = inflatedView.findViewById(R.id.tag_text_field);
        // The clear-search button starts hidden. TextChangeListener receives it together with this
        // dialog.
        clearSearchInputButton.setVisibility(View.GONE);

        cancelButton.setOnClickListener(new ButtonClickListener(11, this));
        EditText searchInput = inflatedView.findViewById(R.id.tag_search_field);
        searchInput.addTextChangedListener(new TextChangeListener(this, clearSearchInputButton, 2));
        // A single PathCharFilter instance is shared by the search field and the tag field, so
        // both get the same input filtering.
        PathCharFilter inputFilter = new PathCharFilter(5, this);
        searchInput.setFilters(new InputFilter[]{inputFilter});
        tagInput.setFilters(new InputFilter[]{inputFilter});

        TextView dialogTitle = inflatedView.findViewById(R.id.tag_dialog_title);
        dialogTitle.setText(getString(R.string.edit_tags_title));

        clearSearchInputButton.setOnClickListener(new ActionClickListener2(this, clearSearchInputButton, searchInput, 2));
        // The save button passes the tag field to ActionClickListener3. The keyboard's editor
        // action on the same field goes through TagSubmitListener instead.
        saveTagButton.setOnClickListener(new ActionClickListener3(this, 9, tagInput));

        tagInput.addTextChangedListener(new InputTextWatcher(1, this));
        tagInput.setOnEditorActionListener(new TagSubmitListener(this, tagInput));

        return inflatedView;
    }
}
