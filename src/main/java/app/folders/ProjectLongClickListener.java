/*
 * Handles long presses on project rows: it flips the pressed project's selected flag, redraws its
 * row, and turns the activity's multi-select mode on, or off once no project stays selected. It
 * always returns true, which consumes the press so no click follows it.
 */
package app.folders;

import android.view.View;

import app.project.Project;

import java.util.Iterator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long press on a project thumbnail. It starts multi-select with this project selected, or
 * toggles the project if the mode is already on.
 */
public final class ProjectLongClickListener implements View.OnLongClickListener {
    public final FolderListAdapter2 adapter;
    public final Project item;
    public final RecyclerView.ViewHolder holder;

    public ProjectLongClickListener(FolderListAdapter2 folderListAdapter2, Project project, RecyclerView.ViewHolder itemViewHolder) {
        adapter = folderListAdapter2;
        item = project;
        holder = itemViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        // When entering the mode the flag is toggled as well, so the project ends up selected only
        // if it started unselected.
        if (!adapter.activity.multiSelectMode) {
            adapter.activity.setMultiSelectMode(true);
            Project project = item;
            project.selected = !project.selected;
            // Only the pressed row is announced through observable, at the holder's current
            // position.
            adapter.observable.notifyChanged(holder.getPosition());
            // After the mode change the whole list is refreshed, on top of the single-row notice.
            adapter.notifyDataSetChanged();
            return true;
        }
        Project project2 = item;
        project2.selected = !project2.selected;
        adapter.observable.notifyChanged(holder.getPosition());
        // Only projects are checked here, not folders. Multi-select ends once no listed
        // project is selected, even if a folder still is.
        Iterator it = adapter.projects.iterator();
        while (it.hasNext()) {
            if (((Project) it.next()).selected) {
                return true;
            }
        }
        // Reached only when the loop found no selected project; the mode ends and every row is
        // refreshed.
        adapter.activity.setMultiSelectMode(false);
        adapter.notifyDataSetChanged();
        return true;
    }
}
