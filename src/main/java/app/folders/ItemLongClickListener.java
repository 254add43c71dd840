package app.folders;

import android.view.View;

import app.project.Project;

import java.util.Iterator;

import recycler.ItemViewHolder;

/**
 * Long press on a project thumbnail. In multi-select, hidden serves as the project's selection
 * flag.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FolderListAdapter2 adapter;
    public final Project item;
    public final ItemViewHolder holder;

    public ItemLongClickListener(FolderListAdapter2 folderListAdapter2, Project project, ItemViewHolder itemViewHolder) {
        adapter = folderListAdapter2;
        item = project;
        holder = itemViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!adapter.activity.multiSelectMode) {
            adapter.activity.setMultiSelectMode(true);
            Project project = item;
            project.hidden = !project.hidden;
            adapter.observable.notifyChanged(holder.getPosition());
            adapter.notifyDataSetChanged();
            return true;
        }
        Project project2 = item;
        project2.hidden = !project2.hidden;
        adapter.observable.notifyChanged(holder.getPosition());
        // Only projects are checked here, not folders. Multi-select ends once no project in
        // filteredFolders is selected, even if a folder still is.
        Iterator it = adapter.filteredFolders.iterator();
        while (it.hasNext()) {
            if (((Project) it.next()).hidden) {
                return true;
            }
        }
        adapter.activity.setMultiSelectMode(false);
        adapter.notifyDataSetChanged();
        return true;
    }
}
