/*
 * Menu click handler for a folder item, plus helpers for crash event files on disk. Its fields are
 * set from outside: the adapter, folder, view holder, resources and arguments for the menu, and
 * the report and session directories for the file helpers.
 */
package crashlytics;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import app.coach.ui.DialogDismissHandler;
import app.dialogs.RenameFolderFragment;
import app.folders.ActionDialogListener;
import app.folders.FolderListAdapter2;
import app.project.Folder;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Serves two things. As a folder card's menu: rename opens RenameFolderFragment (the rename runs
 * when it is dismissed), delete asks first and then removes the folder. As the crash event file
 * store: the report and session directories and the helpers EventStore lists and deletes with.
 */
public final class ProjectRenameHandler implements MenuItem.OnMenuItemClickListener {
    public Object adapter;
    public Object folder;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public androidx.appcompat.app.AppCompatActivity activity;
    public Resources resources;
    public Bundle arguments;

    public Object primaryReportsDir;
    public Object secondaryReportsDir;
    public Object reportsDir;
    public Object sessionsDir;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // adapter must be a FolderListAdapter2 and folder a Folder, or these casts throw.
        MainActivity mainActivity = ((FolderListAdapter2) adapter).activity;
        Folder target = (Folder) folder;
        if (item.getItemId() == R.id.folder_menu_rename) {
            RenameFolderFragment dialog = new RenameFolderFragment();
            // arguments must already be set; the folder is added to that bundle, which then
            // becomes the dialog's arguments.
            arguments.putParcelable("folder", target);
            dialog.setArguments(arguments);
            dialog.show(mainActivity.getSupportFragmentManager(), "rename_folder_dialog");
            // Running the pending transaction creates the dialog now, so mDialog exists before the
            // dismiss listener is attached.
            mainActivity.getSupportFragmentManager().executePendingTransactions();
            dialog.mDialog.setOnDismissListener(new DialogDismissHandler(this, dialog, 1));
            return true;
        }
        if (item.getItemId() == R.id.folder_menu_delete) {
            // Confirm passes this handler, the folder and the view holder to ActionDialogListener
            // kind 3; cancel only closes the dialog.
            new AlertDialog.Builder(mainActivity)
                    .setMessage(resources.getString(R.string.delete_folder_message, target.name))
                    .setPositiveButton(resources.getString(R.string.confirm_delete_confirmation),
                            new ActionDialogListener(this, target, holder, 3))
                    .setNegativeButton(resources.getString(android.R.string.cancel), null)
                    .show();
            return true;
        }
        // Any other menu item is left to other handlers.
        return false;
    }

    /** The event file of a session, its directory made when missing. */
    public File getSessionFile(String sessionId, String fileName) {
        File directory = new File((File) sessionsDir, sessionId);
        // mkdirs on an existing directory does nothing, so repeat calls for one session reuse it.
        directory.mkdirs();
        return new File(directory, fileName);
    }

    public static List<File> toList(File[] files) {
        // File.listFiles gives null for a non-directory or an I/O error; an empty list spares
        // callers a null check.
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }

    public static List<String> toList(String[] names) {
        return names == null ? Collections.emptyList() : Arrays.asList(names);
    }

    /** Deletes the file, or the directory with all it holds. */
    public static boolean delete(File file) {
        // Depth first, because File.delete fails on a non-empty directory; a plain file has no
        // children and is deleted at once. Only the last delete decides the result.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
