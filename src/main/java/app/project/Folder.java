/*
 * Folder in a tree linked by names: each folder keeps its parent's name, child folder names and
 * project names, and resolves them through the application object's folder and project stores.
 * Every lookup casts the context's application context to that application class. save writes the
 * fields as JSON to a private file named after the folder, and writeToParcel flattens the same
 * fields for CREATOR. removeProjects runs getProjects, removes each result from the project store,
 * clears the name list and then calls save.
 */
package app.project;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import com.sytetor.coachview.CoachViewApplication;
import com.google.android.gms.internal.measurement.ProjectStore;

import helpers.CreatorFactory;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import sorting.SortComparator;
import app.coach.ui.SortOrder;
import app.coach.ui.TagManager;
import text.StringUtils;

public final class Folder implements Parcelable {

    public static final Parcelable.Creator<Folder> CREATOR = new CreatorFactory(13);
    public String name;
    public ArrayList projectNames;
    public ArrayList<String> folderNames;
    public long lastModified = 0L;

    public String parentName;
    public boolean selected = false;

    /**
     * Leaves name and both lists null; addProject creates projectNames on demand, but the other
     * methods iterate the lists directly and need them set.
     */
    public Folder() {
    }

    /**
     * parentName starts as "" so a folder without a parent saves "" under "p"; lastModified takes
     * the creation time.
     */
    public Folder(String s, Folder parent) {
        parentName = "";
        name = s;
        projectNames = new ArrayList();
        folderNames = new ArrayList();
        lastModified = System.currentTimeMillis();
        if (parent != null) {
            parentName = parent.name;
        }
    }

    /**
     * Example: "Work" gives "Work_folder.json", the file that save writes.
     */
    public static String folderFileName(final String name) {
        return StringUtils.concat(name, "_folder.json");
    }

    /**
     * Duplicate names are not filtered, so the same project can be listed twice.
     */
    public void addProject(String projectName) {
        if (projectNames == null) projectNames = new ArrayList();
        projectNames.add(projectName);
    }

    /**
     * Only projects that getProjects can resolve are removed from the store, but every name is
     * cleared from projectNames before the folder is saved.
     */
    public void removeProjects(ContextWrapper context) {

        CoachViewApplication application = (CoachViewApplication) context.getApplicationContext();
        ProjectStore ps = application.projectStore;
        ArrayList<Project> projList = getProjects(context);
        for (Project p : projList) {
            ps.removeProject(p);
        }
        projectNames.clear();
        save(context);
    }

    /**
     * Depth-first and pre-order: for children A and B, where A has child C, the result is A, C, B.
     */
    public ArrayList getAllDescendantNames(ContextWrapper context) {
        ArrayList folderNameList = new ArrayList();
        CoachViewApplication application = (CoachViewApplication) context.getApplicationContext();
        TagManager subjectStore = application.folderStore;
        for (Object folderName : folderNames) {
            Folder folder = subjectStore.findFolder((String) folderName);
            // Skips names the folder store cannot find and children carrying the single name
            // excluded by this check, together with their whole subtree.
            if (folder != null && !folder.name.equals("CoachView")) {
                folderNameList.add(folderName);
                folderNameList.addAll(folder.getAllDescendantNames(context));
            }
        }
        return folderNameList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList getSortedFolders(Context context) {
        CoachViewApplication application = (CoachViewApplication) context.getApplicationContext();
        TagManager fm = application.folderStore;
        ArrayList folderList = new ArrayList();
        for (Object s : folderNames) {
            // Blank names are skipped; any other name is looked up, and the store's result is
            // added to the list as it comes back.
            if (!((String) s).equals("")) {
                Folder f = fm.findFolder((String) s);
                folderList.add(f);
            }
        }
        // Preference file and key are both "sort_type_key", with a default of 0. Ordinals 0 to 3
        // pick SortComparator selectors 3 to 6; any other ordinal leaves the list in child-name
        // order.
        switch (SortOrder.fromValue(fm.app.getSharedPreferences("sort_type_key", 0).getInt("sort_type_key", 0)).ordinal()) {
            case 0 -> Collections.sort(folderList, new SortComparator(3));
            case 1 -> Collections.sort(folderList, new SortComparator(4));
            case 2 -> Collections.sort(folderList, new SortComparator(5));
            case 3 -> Collections.sort(folderList, new SortComparator(6));
        }
        return folderList;
    }

    public Folder getParentFolder(Context context) {
        CoachViewApplication application = (CoachViewApplication) context.getApplicationContext();
        TagManager fm = application.folderStore;
        // For a folder without a parent this asks the store for "".
        return fm.findFolder(parentName);
    }

    /**
     * Resolves each nonblank name to the first store project whose name matches ignoring case. It
     * drops names that find nothing, splits the rest by the pinned flag and lets the store's
     * combine merge the two lists. Example: names ["a", "B", ""] with store projects "A" (pinned)
     * and "b" give pinned [A] and unpinned [b].
     */
    public ArrayList getProjects(ContextWrapper context) {
        CoachViewApplication application = (CoachViewApplication) context.getApplicationContext();
        ProjectStore projectStore = application.projectStore;
        ArrayList<Project> projectsTmp = new ArrayList<>();
        for (Object s : projectNames) {
            if (!((String) s).equals("")) {
                Project project = null;
                // Linear scan of the whole store for each name, so the cost is names times
                // projects.
                for (Object o : (ArrayList) projectStore.projects) {
                    Project p = (Project) o;
                    if (p.name != null && p.name.equalsIgnoreCase((String) s)) {
                        project = p;
                        break;
                    }
                }
                projectsTmp.add(project);
            }
        }
        ArrayList allProjects = new ArrayList();
        ArrayList pinnedProjects = new ArrayList();
        for (Project p : projectsTmp) {
            if (p != null) {
                if (p.pinned) {
                    pinnedProjects.add(p);
                } else {
                    allProjects.add(p);
                }
            }
        }
        return projectStore.combine(allProjects, pinnedProjects, true);
    }

    /**
     * JSON keys: n name, l lastModified, p parent name, pr project names, f folder names. Each
     * list element is followed by a colon, so ["a", "b"] is saved as "a:b:". JSON and I/O errors
     * end in a toast and are not rethrown.
     */
    public void save(final Context context) {
        OutputStream os = null;
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("n", name);
            json.put("l", lastModified);

            // A null parentName is written back to the field as "" before it is stored.
            if (parentName == null) parentName = "";
            json.put("p", parentName);

            StringBuilder sb = new StringBuilder();
            for (Object projectName : projectNames) {
                sb.append((String) projectName);
                sb.append(":");
            }
            json.put("pr", sb.toString());

            sb = new StringBuilder();
            for (Object folderName : folderNames) {
                sb.append((String) folderName);
                sb.append(":");
            }
            json.put("f", sb.toString());

            // Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file of the same name.
            os = new BufferedOutputStream(context.openFileOutput(folderFileName(name), 0));
            // getBytes uses the platform default charset.
            os.write(json.toString().getBytes());
        } catch (final JSONException e1) {
            Toast.makeText(context, "Error saving folder.  Error was: " + e1.getMessage(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(context, "Error saving folder.  Error was: " + e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            // Errors from flush and close show the same toast.
            if (os != null) {
                // Runs in the finally block, so the stream is flushed and closed even after a
                // failed write.
                try {
                    os.flush();
                    os.close();
                } catch (Exception e2) {
                    Toast.makeText(context, "Error saving folder.  Error was: " + e2.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order: name, parentName, projectNames, folderNames, lastModified. selected is not
        // written.
        dest.writeString(name);
        dest.writeString(parentName);
        dest.writeList(projectNames);
        dest.writeList(folderNames);
        dest.writeLong(lastModified);
    }

}
