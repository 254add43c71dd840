/*
 * Handles the click of a dialog that confirms removing a project, in one of three modes. Modes 0
 * and 1 both remove the owning PlaybackFragment's project from the store passed as payload and
 * finish the hosting activity. Any other mode works through a CodelessMatcher whose bindings field
 * holds a FolderListAdapter2. It logs the deletion, removes the selected project from the
 * adapter's store, reloads and refilters the list, removes the row of the ViewHolder payload and
 * toggles the empty-list message.
 */
package app.coach.ui;

import android.content.DialogInterface;
import android.view.View;

import analytics.Analytics;
import app.folders.FolderListAdapter2;
import app.project.Project;
import codeless.CodelessMatcher;
import com.sytetor.coachview.R;
import com.sytetor.coachview.MainActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The button index passed to onClick is ignored; the mode alone picks the action.
 */
public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object payload;

    public ConfirmDialogClickListener(Object ownerObject, int callbackMode, Object dataObject) {
        mode = callbackMode;
        owner = ownerObject;
        payload = dataObject;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                PlaybackFragment fragment = (PlaybackFragment) owner;
                Project proj = fragment.project;
                com.google.android.gms.internal.measurement.b_2 folderStore = (com.google.android.gms.internal.measurement.b_2) payload;
                folderStore.removeProject(proj);
                // The hosting activity is closed right after the removal, so nothing stays on
                // screen for the removed project.
                fragment.getActivity().finish();
                break;
            }
            case 1: {
                PlaybackFragment fragment = (PlaybackFragment) owner;
                Project proj = fragment.project;
                com.google.android.gms.internal.measurement.b_2 folderStore = (com.google.android.gms.internal.measurement.b_2) payload;
                folderStore.removeProject(proj);
                fragment.getActivity().finish();
                break;
            }
            default:
                CodelessMatcher bundle = (CodelessMatcher) owner;
                FolderListAdapter2 adapter = (FolderListAdapter2) bundle.bindings;
                // Reads selectedProject.name before it is cleared below. Moving this after the clear
                // would throw NullPointerException.
                Analytics.logEvent(adapter.activity, "user_action", "project_deleted", adapter.selectedProject.name);
                // Captured before the selection is cleared, so the store removes the project the
                // user picked.
                Project selected = adapter.selectedProject;
                com.google.android.gms.internal.measurement.b_2 folderStore = adapter.projectStore;
                folderStore.removeProject(selected);
                String query = adapter.query;
                // Refreshes projects with the current query before clearing the selection
                // and reapplying the filter.
                adapter.projects = folderStore.v(query, true);
                adapter.selectedProject = null;
                // Filters with the same query used for the reload, so the visible list matches the
                // store after the removal.
                adapter.filter(query);
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
                // The removed row is found through the payload, so in this mode the payload must
                // be that row's ViewHolder.
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                MainActivity mainActivity = adapter.mainActivity;
                // The empty-list message follows the size of the project list, not the filtered list.
                if (((ArrayList) folderStore.projects).size() > 0) {
                    View newUserText = mainActivity.findViewById(R.id.no_folders_message);
                    newUserText.setVisibility(View.GONE);
                } else {
                    // An empty store shows the message, for example after the last project is
                    // deleted.
                    View newUserText = mainActivity.findViewById(R.id.no_folders_message);
                    newUserText.setVisibility(View.VISIBLE);
                }
        }
    }
}
