/*
 * Keeps an in-memory list of either Folder objects (mode 0) or plain tag strings (any other mode),
 * and persists it to default SharedPreferences as names joined with colons. The constructor sets
 * only the mode, so app and tags must be assigned before any method runs. The lookup and removal
 * methods cast items to Folder and so fit mode 0. filterTags casts them to String and so fits the
 * other modes.
 */
package app.coach.ui;

import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.project.Folder;
import app.project.Project;

import com.sytetor.coachview.CoachViewApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class TagManager {
    public CoachViewApplication app;
    /**
     * Raw list whose item type depends on mode; it is only read and pruned here, never filled.
     */
    public ArrayList tags;
    // 0 keeps folders, any other value keeps plain tag names
    public final int mode;

    public TagManager(int mode) {
        this.mode = mode;
    }

    public Boolean removeFolder(ContextWrapper context, Folder folder) {
        // Returns FALSE and changes nothing if the folder is not in tags.
        if (this.tags.contains(folder)) {
            // Detaches the folder from its parent's name list and saves the parent before any
            // removal.
            Folder parentFolder = folder.getParentFolder(context);
            parentFolder.folderNames.remove(folder.name);
            parentFolder.save(context);
            folder.removeProjects(context);
            // Every descendant name is assumed to have a Folder in tags, because findFolder's
            // result is used without a null check.
            Iterator names = folder.getAllDescendantNames(context).iterator();
            while (names.hasNext()) {
                Folder folder2 = findFolder((String) names.next());
                folder2.removeProjects(context);
                this.tags.remove(folder2);
            }
            this.tags.remove(folder);
            // Persists only the name list; the Folder objects' own data is saved elsewhere.
            saveFolders();
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public ArrayList filterTags(String text) {
        // An empty query returns a copy of the whole list, so callers can change the result
        // without touching tags.
        if (text.isEmpty()) {
            return new ArrayList((Collection) this.tags);
        }
        ArrayList arrayList = new ArrayList();
        // Matching is a case-insensitive substring test using Locale.ROOT. For example, "Run"
        // matches "long run".
        String lowerCase = text.toLowerCase(Locale.ROOT);
        Iterator it = this.tags.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str.toLowerCase(Locale.ROOT).contains(lowerCase)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    /**
     * Returns the first folder whose name matches exactly, or null if there is none.
     */
    public Folder findFolder(String name) {
        Iterator it = this.tags.iterator();
        while (it.hasNext()) {
            Folder folder = (Folder) it.next();
            if (folder.name.equals(name)) {
                return folder;
            }
        }
        return null;
    }

    public Folder findFolderOf(Project project) {
        Iterator it = this.tags.iterator();
        while (it.hasNext()) {
            Folder f = (Folder) it.next();
            // Returns the first folder whose project names contain the project's name, or null.
            if (f.projectNames.contains(project.name)) {
                return f;
            }
        }
        return null;
    }

    public boolean hasFolder(String str) {
        Iterator it = this.tags.iterator();
        while (it.hasNext()) {
            if (((Folder) it.next()).name.equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final void saveFolders() {
        switch (this.mode) {
            case 0: {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.app).edit();
                // Each name gets a trailing colon, so folders A and B are stored as "A:B:" and an
                // empty list as an empty string.
                StringBuilder sb = new StringBuilder();
                Iterator it = ((ArrayList) this.tags).iterator();
                while (it.hasNext()) {
                    Folder folder = (Folder) it.next();
                    sb.append(folder.name);
                    sb.append(":");
                }
                edit.putString("folder_names", sb.toString());
                // apply() writes asynchronously and does not report failure.
                edit.apply();
                return;
            }
            default: {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.app).edit();
                StringBuilder sb = new StringBuilder();
                Iterator it = ((ArrayList) this.tags).iterator();
                while (it.hasNext()) {
                    String tag = (String) it.next();
                    sb.append(tag);
                    sb.append(":");
                }
                edit.putString("project_tags", sb.toString());
                edit.apply();
                return;
            }
        }
    }
}
