/*
 * Refreshes a folder list row when a dialog closes, reading owner.bindings as the
 * FolderListAdapter2 and owner.listeners as that row's view holder. Mode 0 rebuilds the whole list
 * through filter and clears the adapter's selectedProject. Any other mode only tells the adapter's
 * observable that the row at the holder's position changed.
 */
package app.folders;

import android.content.DialogInterface;

import codeless.CodelessMatcher;

import androidx.recyclerview.widget.RecyclerView;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final CodelessMatcher owner;

    public DialogDismissListener(CodelessMatcher codelessMatcher, int i) {
        mode = i;
        owner = codelessMatcher;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The mode is fixed at construction, and every value other than 0 takes the default
        // branch.
        switch (mode) {
            case 0:
                FolderListAdapter2 folderListAdapter2 = (FolderListAdapter2) owner.bindings;
                // The list is rebuilt from the current query before selectedProject is cleared and
                // the row is refreshed.
                folderListAdapter2.filter(folderListAdapter2.query);
                ((FolderListAdapter2) owner.bindings).selectedProject = null;
                ((FolderListAdapter2) owner.bindings).notifyItemChanged(((RecyclerView.ViewHolder) owner.listeners).getPosition());
                return;
            default:
                FolderListAdapter2 folderListAdapter22 = (FolderListAdapter2) owner.bindings;
                // The position is read when the dialog closes, not when it opened, so the notice
                // goes to wherever the row sits now.
                int position = ((RecyclerView.ViewHolder) owner.listeners).getPosition();
                folderListAdapter22.observable.notifyChanged(position);
                return;
        }
    }
}
