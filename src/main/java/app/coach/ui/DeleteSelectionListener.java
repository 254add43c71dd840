/*
 * Carries out a confirmed delete from the main screen's multi-select. onClick first removes every
 * selected project from the store, then every selected folder through the tag manager, and saves
 * the folder list. It then strips the captured names from the current directory and saves that
 * directory. Finally it leaves multi-select and refreshes the list. The selected flags are read at
 * click time, while the name lists come from construction, so both must describe the same
 * selection.
 */
package app.coach.ui;

import android.content.DialogInterface;

import app.project.Folder;
import app.project.Project;

import com.sytetor.coachview.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * On confirm, acts on the projects and folders selected at click time, then removes the names
 * captured when the dialog was built from the current directory and leaves multi-select.
 */
public final class DeleteSelectionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final com.google.android.gms.internal.measurement.b_2 projects;
    public final TagManager tagManager;
    public final ArrayList selectedProjectNames;
    public final ArrayList selectedFolderNames;

    public DeleteSelectionListener(MainActivity mainActivity, com.google.android.gms.internal.measurement.b_2 projectStore, TagManager tagManager, ArrayList projectNames, ArrayList folderNames) {
        this.activity = mainActivity;
        this.projects = projectStore;
        this.tagManager = tagManager;
        this.selectedProjectNames = projectNames;
        this.selectedFolderNames = folderNames;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        com.google.android.gms.internal.measurement.b_2 store = this.projects;
        ArrayList arrayList = new ArrayList();
        // Hidden projects are copied out first so that no project is passed to removeProject while store.projects is
        // still being iterated.
        Iterator it = store.projects.iterator();
        while (it.hasNext()) {
            Project project = (Project) it.next();
            if (project.selected) {
                arrayList.add(project);
            }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            store.removeProject((Project) it2.next());
        }
        // Folders are handled only after every selected project is gone. removeFolder receives the
        // manager's own app field as its first argument.
        TagManager folders = this.tagManager;
        ArrayList arrayList2 = new ArrayList();
        // Copied first because removeFolder removes entries from tags, and removing while
        // iterating tags would throw ConcurrentModificationException. A folder already removed as
        // a descendant makes removeFolder return FALSE.
        Iterator it3 = folders.tags.iterator();
        while (it3.hasNext()) {
            Folder folder = (Folder) it3.next();
            if (folder.selected) {
                arrayList2.add(folder);
            }
        }
        Iterator it4 = arrayList2.iterator();
        while (it4.hasNext()) {
            folders.removeFolder(folders.app, (Folder) it4.next());
        }
        // Runs even when nothing was selected; removeFolder has already saved once for each
        // removed folder.
        folders.saveFolders();
        Folder currentDirectory = mainActivity.currentDirectory;
        ArrayList projectNames = this.selectedProjectNames;
        // An empty list skips removeAll; the directory is saved either way.
        if (!projectNames.isEmpty()) {
            currentDirectory.projectNames.removeAll(projectNames);
        }
        ArrayList folderNames = this.selectedFolderNames;
        if (!folderNames.isEmpty()) {
            currentDirectory.folderNames.removeAll(folderNames);
        }
        // The directory is saved once, after both removals. Multi-select is left before the
        // refresh, so the refreshed list is drawn outside multi-select mode.
        currentDirectory.save(mainActivity);
        mainActivity.setMultiSelectMode(false);
        mainActivity.refreshVideoList();
    }
}
