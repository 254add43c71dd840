/*
 * Handles the buttons of FolderListFragment by action code. Code 0 moves each chosen folder and
 * project into the fragment's currentFolder and reports the result in toasts, code 1 closes the
 * dialog, and any other code steps up to the parent folder. A move removes the name from the old
 * parent's list, adds it to the destination's list, and saves the changed folders through the
 * application. The fragment's folders and projects lists can hold nulls for names that were not
 * found.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.coach.ui.TagManager;
import app.project.Folder;
import app.project.Project;

public final class FolderActionListener implements View.OnClickListener {
    public final int action;
    public final FolderListFragment fragment;

    public FolderActionListener(FolderListFragment controller, int action) {
        this.action = action;
        this.fragment = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FolderListFragment dialog = this.fragment;
                Context context = dialog.getContext();
                CoachViewApplication app = (CoachViewApplication) context.getApplicationContext();
                TagManager folderStore = app.folderStore;
                // This list is built only when the dialog's arguments named folders, so null here
                // means no folders were chosen and no folder toast is shown.
                if (dialog.folders != null) {
                    StringBuilder names = new StringBuilder();
                    // A folder is moved only if its parent still lists it by exact name. Otherwise
                    // it stays where it is, but its name is still included in the toast. A null
                    // entry (a requested name with no match) is neither moved nor named.
                    for (Folder folder : (ArrayList<Folder>) dialog.folders) {
                        Folder destination = dialog.currentFolder;
                        // Move the folder out of its parent into the destination folder
                        moveFolder:
                        {
                            if (folder != null && destination != null) {
                                CoachViewApplication application = folderStore.app;
                                Folder parent = folder.getParentFolder(application);
                                String folderName = folder.name;
                                // A parent with a null folderNames list counts as not listing the
                                // folder.
                                ArrayList siblingNames = parent.folderNames;
                                if (siblingNames != null) {
                                    Iterator iterator = siblingNames.iterator();
                                    String entry;
                                    // The search compares names with equals, so matching is case
                                    // sensitive. Reaching the end without a match leaves the
                                    // labeled block and skips the move.
                                    do {
                                        if (!iterator.hasNext()) {
                                            break moveFolder;
                                        }
                                        entry = (String) iterator.next();
                                    } while (!entry.equals(folderName));
                                    // This removes the first equal entry, so a name listed twice
                                    // in the parent loses only one copy.
                                    parent.folderNames.remove(entry);
                                    parent.save(application);
                                    // The parent link is stored by name, so the folder record and
                                    // both folders' name lists must all be saved for the move to
                                    // last. The old parent is saved first, then the moved folder,
                                    // then the destination.
                                    folder.parentName = destination.name;
                                    destination.folderNames.add(folder.name);
                                    folder.save(application);
                                    destination.save(application);
                                }
                            }
                        }
                        if (folder != null) {
                            names.append(folder.name).append(",");
                        }
                    }
                    // Drops the trailing comma, turning "A,B," into "A,B". An empty builder stays
                    // empty.
                    names = new StringBuilder(names.toString().endsWith(",") ? names.delete(names.length() - 1, names.length()) : names);
                    // The plural counts every requested entry, including null ones that were not
                    // named, so two requests with one match still give "s".
                    String plural = dialog.folders.size() > 1 ? "s" : "";
                    String successText = dialog.getContext().getString(R.string.folder_move_success, plural, names, dialog.currentFolder.name);
                    Toast.makeText(dialog.getContext(), successText, Toast.LENGTH_LONG).show();
                }
                if (dialog.projects != null) {
                    StringBuilder names = new StringBuilder();
                    for (Project project : (ArrayList<Project>) dialog.projects) {
                        Folder destination = dialog.currentFolder;
                        // Move the project out of its folder into the destination folder
                        moveProject:
                        {
                            if (project != null && destination != null) {
                                // The source is the folder the store reports as holding the
                                // project. As with folders above, the project moves only if the
                                // source lists its exact name.
                                Folder source = folderStore.findFolderOf(project);
                                String projectName = project.name;
                                ArrayList projectNames = source.projectNames;
                                if (projectNames != null) {
                                    Iterator iterator = projectNames.iterator();
                                    String entry;
                                    do {
                                        if (!iterator.hasNext()) {
                                            break moveProject;
                                        }
                                        entry = (String) iterator.next();
                                    } while (!entry.equals(projectName));
                                    // Only the source and destination name lists change and are
                                    // saved here; the project record itself is not written.
                                    source.projectNames.remove(entry);
                                    CoachViewApplication application = folderStore.app;
                                    source.save(application);
                                    destination.projectNames.add(project.name);
                                    destination.save(application);
                                }
                            }
                        }
                        if (project != null) {
                            names.append(project.name).append(",");
                        }
                    }
                    names = new StringBuilder(names.toString().endsWith(",") ? names.delete(names.length() - 1, names.length()) : names);
                    String plural = dialog.projects.size() > 1 ? "s" : "";
                    String successText = dialog.getContext().getString(R.string.projects_move_success, plural, names, dialog.currentFolder.name);
                    Toast.makeText(dialog.getContext(), successText, Toast.LENGTH_LONG).show();
                }
                // Closes through the fragment's own dialog when it has one, and otherwise through
                // dismissInternal.
                if (dialog.mDialog != null) {
                    dialog.mDialog.dismiss();
                } else {
                    dialog.dismissInternal(false, false);
                }
                return;
            }
            // Cancel: closes the dialog without moving anything.
            case 1: {
                this.fragment.dismissInternal(false, false);
                return;
            }
            // Back: the parent becomes the current folder and the list is redrawn. At a folder
            // with no parent, the dialog closes instead.
            default: {
                FolderListFragment dialog = this.fragment;
                Context context = dialog.getContext();
                Folder parent = dialog.currentFolder.getParentFolder(context);
                if (parent != null) {  // go up one level if the current folder has a parent
                    dialog.currentFolder = parent;
                    dialog.refreshFolders();
                } else {
                    dialog.dismissInternal(false, false);
                }
            }
        }
    }
}
