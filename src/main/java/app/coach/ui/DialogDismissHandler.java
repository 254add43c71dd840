/*
 * Handles the closing of three different dialogs, and kind chooses which. Kind 0 saves the edited
 * label of the player's current annotation, 1 renames a folder, and any other value renames a
 * project. target and owner are cast to different types for each kind, so every caller must pass
 * the pair its kind expects, such as a PlayerControlsFragment with an AnnotationFragment for 0.
 * Both rename branches do nothing on an empty name and refuse, with a toast, a name another entry
 * already holds. Otherwise they rewrite stored files and cross-references, then refresh the video
 * list.
 */
package app.coach.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import analytics.Analytics;
import app.dialogs.AnnotationFragment;
import app.dialogs.RenameFolderFragment;
import app.dialogs.RenameProjectFragment;
import app.folders.FolderListAdapter2;
import app.project.Folder;
import app.project.Project;
import text.StringUtils;
import codeless.CodelessMatcher;
import crashlytics.ProjectRenameHandler;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.R;

import java.io.File;
import java.util.ArrayList;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final int                   kind;
    public final Object                target;
    public final androidx.fragment.app.DialogFragment owner;

    public DialogDismissHandler(Object target, androidx.fragment.app.DialogFragment owner, int kind) {
        this.kind   = kind;
        this.target = target;
        this.owner  = owner;
    }

    @Override public final void onDismiss(DialogInterface di) {
        switch (kind) {
            case 0: {
                PlayerControlsFragment controls = (PlayerControlsFragment) target;
                // Unlike creation, this branch has no empty check, so an edited label may become
                // empty; currentAnnotation must be non-null here.
                controls.currentAnnotation.label = ((AnnotationFragment) owner).editText.getText().toString();
                controls.project.save(controls.getContext());
                Analytics.logEvent(controls.getContext(), "user_action", "annotation_edited",
                        ((AnnotationFragment) owner).editText.getText().toString());
                break;
            }
            case 1: {
                String text = ((RenameFolderFragment) owner).nameField.getText().toString();
                if (text.isEmpty()) return;
                ProjectRenameHandler renameHandler = (ProjectRenameHandler) target;
                FolderListAdapter2 adapter = (FolderListAdapter2) renameHandler.adapter;
                MainActivity act       = adapter.activity;
                Folder orig            = (Folder) renameHandler.folder;
                // The event is logged before the clash check, so refused renames are logged too,
                // and it shares its event name with project renames.
                Analytics.logEvent(act, "user_action", "project_renamed", orig.name + "_to_" + text);
                boolean nameExists     = adapter.folderStore.hasFolder(text);
                // Keeping the same name passes this check, and the rename steps below then run
                // with an unchanged name.
                if (nameExists && !orig.name.equals(text)) {
                    Toast.makeText(adapter.activity, R.string.folderExists, Toast.LENGTH_SHORT).show();
                } else {
                    TagManager repository = adapter.folderStore;
                    Context context       = adapter.activity;
                    Folder folder         = repository.findFolder(orig.name);
                    if (folder != null) {
                        // The stored file for the old name is removed while folder.name still
                        // holds it; folder.save runs only after the new name is set.
                        File file = context.getFileStreamPath(Folder.folderFileName(folder.name));
                        if (file.exists()) file.delete();

                        TagManager projectRepository = ((CoachViewApplication) context.getApplicationContext()).folderStore;

                        // Each subfolder found in the store gets its parent pointer moved to the
                        // new name and is saved on its own.
                        for (String fn : folder.folderNames) {
                            Folder sub = projectRepository.findFolder(fn);
                            if (sub != null) {
                                sub.parentName = text;
                                sub.save(context);
                            }
                        }

                        // The parent's child list swaps the old name for the new one, and it is
                        // saved once after the removal and again after the addition.
                        Folder parent = projectRepository.findFolder(folder.parentName);
                        if (parent != null) {
                            parent.folderNames.remove(folder.name);
                            parent.save(context);
                            if (parent.folderNames == null) parent.folderNames = new ArrayList();
                            parent.folderNames.add(text);
                            parent.save(context);
                        }

                        // The name changes last, so the lookups above still find entries by the
                        // old name.
                        folder.name = text;
                        folder.save(context);
                        repository.saveFolders();
                    }
                    // The list refresh runs even when no folder matched the original name.
                    adapter.activity.refreshVideoList();
                }
                break;
            }
            default: {
                String text = ((RenameProjectFragment) owner).nameField.getText().toString();
                if (text.isEmpty()) return;
                CodelessMatcher matcher = (CodelessMatcher) target;
                FolderListAdapter2 adapter = (FolderListAdapter2) matcher.bindings;
                MainActivity act    = adapter.activity;
                Analytics.logEvent(act, "user_action", "project_renamed", adapter.selectedProject.name + "_to_" + text);
                boolean nameExists = adapter.projectStore.containsName(text);
                // As with folders, keeping the same project name is allowed through.
                if (nameExists && !adapter.selectedProject.name.equals(text)) {
                    Toast.makeText(adapter.activity, R.string.projExists, Toast.LENGTH_SHORT).show();
                } else {
                    Folder folder = adapter.folderStore.findFolderOf(adapter.selectedProject);

                    if (folder != null) {
                        MainActivity mainActivity = adapter.activity;
                        String oldName            = adapter.selectedProject.name;
                        // Only the first entry equal to the old name in the containing folder's
                        // list is replaced.
                        for (int i = 0; i < folder.projectNames.size(); i++) {
                            if (folder.projectNames.get(i).equals(oldName)) {
                                folder.projectNames.set(i, text);
                                break;
                            }
                        }
                        folder.save(mainActivity);
                    }

                    com.google.android.gms.internal.measurement.b_2 store = adapter.projectStore;
                    Project project = adapter.selectedProject;
                    // The object and its file are renamed only for a project the store holds and
                    // whose old <name>.json exists.
                    if (((ArrayList) store.projects).contains(project)) {
                        Context context = (CoachViewApplication) store.b;
                        // The file is built from the old name before project.name changes, so
                        // renameTo moves the existing file. For example, renaming "Drills" to
                        // "Match" moves Drills.json to Match.json.
                        File file = new File(context.getFilesDir(),
                                StringUtils.concat(new StringBuilder(), project.name, ".json"));
                        if (file.exists()) {
                            project.name = text;
                            // Renaming resets lastModified to the current time.
                            project.lastModified = System.currentTimeMillis();
                            file.renameTo(new File(context.getFilesDir(), text.concat(".json")));
                            project.save(context);
                            store.B();
                        }
                    }
                    // The row label is found through the parent of the view held in
                    // matcher.pending and is updated directly.
                    TextView textView                  = ((ViewGroup) ((View) matcher.pending).getParent()).findViewById(R.id.project_name);
                    textView.setText(text);
                    adapter.activity.refreshVideoList();
                }
                break;
            }
        }
    }
}
