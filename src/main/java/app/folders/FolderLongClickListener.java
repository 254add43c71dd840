/*
 * Handles a long press on a folder thumbnail. Outside multi-select it turns the mode on, toggles
 * the folder and rebinds every row so the checkboxes appear. Inside the mode it toggles the folder
 * and, once hasSelectedItems finds nothing selected, turns the mode off and rebinds. Each path
 * first refreshes the pressed row through the adapter's observable. It always returns true, which
 * consumes the press.
 */
package app.folders;

import android.view.View;

import app.project.Folder;

import com.sytetor.coachview.MainActivity;

import recycler.AppStore;
import androidx.recyclerview.widget.RecyclerView;

public final class FolderLongClickListener implements View.OnLongClickListener {
    public final FolderListAdapter2 adapter;
    public final MainActivity activity;
    public final Folder folder;
    public final RecyclerView.ViewHolder item;

    public FolderLongClickListener(FolderListAdapter2 folderListAdapter2, MainActivity mainActivity, Folder folder, RecyclerView.ViewHolder itemViewHolder) {
        adapter = folderListAdapter2;
        activity = mainActivity;
        this.folder = folder;
        item = itemViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.getClass();
        if (!activity.multiSelectMode) {
            activity.setMultiSelectMode(true);
            folder.selected = !folder.selected;
            AppStore appStore = adapter.observable;
            appStore.notifyChanged(item.getPosition());
            // A full rebind is needed because each row reads multiSelectMode to decide whether its
            // checkbox is shown.
            adapter.notifyDataSetChanged();
            return true;
        }
        folder.selected = !folder.selected;
        AppStore appStore2 = adapter.observable;
        appStore2.notifyChanged(item.getPosition());
        // Clearing the last selection this way ends the mode, and the rebind then hides every
        // checkbox.
        if (!adapter.hasSelectedItems()) {
            activity.setMultiSelectMode(false);
            adapter.notifyDataSetChanged();
        }
        return true;
    }
}
