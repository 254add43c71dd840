/*
 * One click listener for project rows; its kind fixes how the stored objects are cast. Kind 3
 * chooses between selection and playback. The other kinds build a delete prompt whose confirm
 * action goes to ActionDialogListener.
 */
package listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import app.folders.ActionDialogListener;
import app.folders.FolderListAdapter2;
import app.folders.ListAdapter;
import app.project.Project;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

/**
 * A tap on a project thumbnail in the adapter. Kind 1 (ListAdapter) and 2 (FolderListAdapter2)
 * serve a project whose video cannot be read: they offer to delete it. Kind 3 (FolderListAdapter2,
 * MainActivity) opens the project in the player, or in multi-select toggles its selection.
 */
public final class ThumbnailClickListener implements View.OnClickListener {
    /**
     * The meaning of first and second depends on kind. Kind 3 holds the MainActivity and the
     * Project; kinds 1 and 2 hold the Project and the Resources.
     */
    public final Object adapter;
    public final Object first;
    public final Object second;
    public final Object holder;
    public final int kind;

    public ThumbnailClickListener(Object adapter, Object first, Object second, Object holder, int kind) {
        this.adapter = adapter;
        this.first = first;
        this.second = second;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            FolderListAdapter2 adapter = (FolderListAdapter2) this.adapter;
            MainActivity activity = (MainActivity) first;
            Project project = (Project) second;
            // In multi-select a tap toggles the project's selection instead of opening it.
            if (activity.multiSelectMode) {
                project.selected = !project.selected;
                // Deselecting the last selected project ends multi-select on its own.
                if (!adapter.hasSelectedItems()) {
                    activity.setMultiSelectMode(false);
                }
                // Refreshes every row, since leaving multi-select can change all of them, not just
                // this one.
                adapter.notifyDataSetChanged();
                return;
            }
            Intent intent = new Intent(activity, PlayerActivity.class);
            intent.putExtra("video_name", project.name);
            // Request code 1004 lets the activity recognise this player's result when it returns.
            activity.startActivityForResult(intent, 1004);
            return;
        }
        Project project = (Project) first;
        // Kind 1 takes the context from ListAdapter. Any other kind reaching here assumes a
        // FolderListAdapter2 and uses its activity.
        Context context = kind == 1 ? (Context) ((ListAdapter) adapter).context : ((FolderListAdapter2) adapter).activity;
        Resources resources = (Resources) second;
        // ActionDialogListener gets this listener, the project, the row's holder and kind 0 for
        // ListAdapter or 2 otherwise. Cancel has no listener and only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(resources.getString(R.string.playback_view_dialog_no_access_title))
                .setMessage(resources.getString(R.string.video_not_found))
                .setPositiveButton(resources.getString(R.string.confirm_delete_confirmation),
                        new ActionDialogListener(this, project, (androidx.recyclerview.widget.RecyclerView.ViewHolder) holder, kind == 1 ? 0 : 2))
                .setNegativeButton(resources.getString(android.R.string.cancel), null)
                .show();
    }
}
