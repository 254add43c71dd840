/*
 * Named project tied to a video path, holding annotation entries, shape entries and tags, with
 * indexed, shared, read-only and pinned flags. save turns these into JSON under single-letter keys
 * in a private file named after the project and reports failures as toasts. writeToParcel sends a
 * smaller subset. equals and hashCode use the pair of name and video path, while compareTo treats
 * every project as equal.
 */
package app.project;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import helpers.CreatorFactory;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.shape.ShapeEntry;

/**
 * A project with its annotations, shapes and tags, saved as JSON.
 * name is the human-readable name of the project
 */
public final class Project implements Comparable, Parcelable {

    public static final Parcelable.Creator<Project> CREATOR = new CreatorFactory(14);
    public String name;
    public String videoPath;
    public ArrayList annotations;
    public ArrayList shapes;
    public long lastModified = 0L;
    public boolean indexed = false;
    public Stack history;
    public ArrayList<String> tags;
    public boolean shared = false;           // is this a shared dataset

    public boolean readOnly = false;           // is this dataset readonly?

    public boolean selected = false;

    public boolean pinned = false;

    public Project() {
    }

    /**
     * Class constructor. Instantiates an empty project
     */
    public Project(String s, String v) {
        // shapes and history stay null; save replaces a null shapes list with an empty one.
        name = s;
        videoPath = v;
        annotations = new ArrayList();
        lastModified = System.currentTimeMillis();
        tags = new ArrayList();
    }

    @Override
    public int compareTo(final Object o) {
        // Returns 0 for every argument; since Collections.sort is stable, sorting projects by this
        // order keeps their input order.
        if (o == null) return 0;
        else {
            final Project se2 = (Project) o;
            return 0;
        }
    }

    /**
     * Ignores a tag equal to an existing one ignoring case, so the first spelling stays; tags must
     * be non-null, as the two-argument constructor ensures.
     */
    public void addTag(String tag) {
        for (Object t : tags) {
            if (((String) t).equalsIgnoreCase(tag)) return;
        }
        tags.add(tag);
    }

    /**
     * Case-insensitive substring match using Locale.ROOT. Example: tags ["Goal", "Pass"] with
     * filter "oa" give ["Goal"].
     */
    public ArrayList getTagsContaining(final String filter) {
        ArrayList tags2 = new ArrayList();
        if (tags == null) tags = new ArrayList();
        if (filter.isEmpty()) {
            // An empty filter returns the tags field itself, not a copy, so changes to the result
            // change the project.
            return tags;
        }
        for (final Object o : tags) {
            if (((String) o).toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT)))
                tags2.add(o);
        }
        return tags2;
    }


    /**
     * JSON keys: n name, v videoPath, i indexed, a annotations, d shapes, p pinned, t tags, s
     * shared, r readOnly.
     */
    public void save(final Context context) {
        OutputStream os = null;
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("n", name);
            json.put("v", videoPath);
            // lastModified is stored under "l".
            json.put("l", lastModified);
            json.put("i", indexed);
            {
                JSONArray jas = new JSONArray();
                // Null lists are replaced by empty ones in the fields themselves, so save also
                // initialises them.
                if (annotations == null) annotations = new ArrayList();
                Iterator it = annotations.iterator();
                while (it.hasNext()) {
                    // Every item in annotations must be a HistoryEntry and every item in shapes a
                    // ShapeEntry. A ClassCastException is not caught here and escapes.
                    HistoryEntry sh = (HistoryEntry) it.next();
                    JSONObject ja = sh.toJson();
                    jas.put(ja);
                }
                json.put("a", jas);
            }
            {
                JSONArray jas = new JSONArray();
                if (shapes == null) shapes = new ArrayList();
                Iterator it = shapes.iterator();
                while (it.hasNext()) {
                    ShapeEntry c = (ShapeEntry) it.next();
                    JSONObject ja = c.toJson();
                    jas.put(ja);
                }
                json.put("d", jas);
            }
            json.put("p", pinned);

            {
                JSONArray jas = new JSONArray();
                if (tags == null) tags = new ArrayList();
                Iterator it = tags.iterator();
                while (it.hasNext()) {
                    String tag = (String) it.next();
                    jas.put(tag);
                }
                json.put("t", jas);
            }
            json.put("s", shared);
            json.put("r", readOnly);
            // The file name is name + ".json" in MODE_PRIVATE, so projects that share a name write
            // the same file.
            os = new BufferedOutputStream(context.openFileOutput(name + ".json", 0));
            os.write(json.toString().getBytes());
        } catch (final JSONException e1) {
            Toast.makeText(context, "Error saving project.  Error was: " + e1.getMessage(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(context, "Error saving project.  Error was: " + e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (Exception e2) {
                    Toast.makeText(context, "Error saving project.  Error was: " + e2.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Project)) return false;
        Project p = (Project) obj;
        if (p.name == null && name != null) return false;
        if (p.videoPath == null && videoPath != null) return false;
        // Two projects are equal when both name and videoPath match.
        if (Objects.equals(p.name, name) && Objects.equals(p.videoPath, videoPath)) return true;
        else return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal projects hash alike.
        return Objects.hash(name, videoPath);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only name, videoPath, annotations and indexed are written. Tags, shapes, history and the
        // flags are left out.
        dest.writeString(name);
        dest.writeString(videoPath);
        // writeTypedList needs Parcelable elements; HistoryEntry is one.
        dest.writeTypedList(annotations);
        dest.writeByte((byte) (indexed ? 1 : 0));
    }

}
