/*
 * Keeps the in-memory project list and mirrors its names into default preferences whenever it
 * changes. save and removeProject edit the list, then call B, which rebuilds the whole name
 * string. v filters by name and hands off to combine, which applies the tag filter and saved sort
 * order and puts pinned projects first. The static helpers check the storage permission and
 * whether a project's video source can still be read. b must be set before anything that writes
 * preferences.
 */
package com.google.android.gms.internal.measurement;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import app.project.Project;
import app.settings.AppSettings;

import com.sytetor.coachview.CoachViewApplication;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import sorting.SortComparator;
import app.coach.ui.SortOrder;

/**
 * The loaded projects. Their names are kept in the default preferences under "project_names",
 * each followed by ":", and each project's JSON in the private file "<name>.json".
 */
public class ProjectStore {
    /** The application, for preferences and files. */
    public CoachViewApplication b;
    /**
     * A raw list of Project objects; the name-based methods skip null entries and nameless
     * projects.
     */
    public ArrayList projects;

    /** Adds the project unless it is already listed, then rewrites project_names. */
    public void save(Project project) {
        // Uses Project.equals, so a project already present is not added twice, yet the names are
        // still rewritten.
        if (!projects.contains(project)) {
            projects.add(project);
        }
        B();
    }

    /** Drops the project, deletes its "<name>.json" and rewrites project_names. */
    public void removeProject(Project project) {
        // A project absent from the list still has its file deleted when it has a name.
        projects.remove(project);
        if (b != null && project != null && project.name != null) {
            b.deleteFile(project.name + ".json");
        }
        B();
    }

    /** Rewrites "project_names": ["a", "b"] gives "a:b:". */
    public void B() {
        // The string is rebuilt from the list each time, so names dropped from the list vanish
        // from preferences too.
        StringBuilder sb = new StringBuilder();
        for (Object o : projects) {
            if (o != null && ((Project) o).name != null) {
                sb.append(((Project) o).name);
                sb.append(":");
            }
        }
        PreferenceManager.getDefaultSharedPreferences(b).edit().putString("project_names", sb.toString()).apply();
    }

    /** Whether a project of this name exists, ignoring case. */
    public boolean containsName(String name) {
        for (Object o : projects) {
            if (o != null && ((Project) o).name != null && ((Project) o).name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Projects whose name holds the text, ignoring case; empty text gives all. With sorted, pinned
     * projects come first and each part follows the saved sort order.
     */
    public ArrayList v(String text, boolean sorted) {
        // A null text becomes empty, which every name contains, so it matches all projects;
        // Locale.ROOT keeps case folding independent of the device language.
        String lower = text == null ? "" : text.toLowerCase(Locale.ROOT);
        ArrayList matches = new ArrayList();
        ArrayList pinned = new ArrayList();
        for (Object o : projects) {
            Project p = (Project) o;
            if (p == null || p.name == null || !p.name.toLowerCase(Locale.ROOT).contains(lower)) {
                continue;
            }
            // Unsorted results keep pinned projects mixed in list order; only sorted results split
            // them out.
            if (sorted && p.pinned) {
                pinned.add(p);
            } else {
                matches.add(p);
            }
        }
        return sorted ? combine(matches, pinned, true) : matches;
    }

    /**
     * Pinned projects first, then the others. With sort, only projects holding one of the tags
     * chosen in the tag filter ("tag_list_key") stay, when any are chosen, and each part is
     * ordered by the sort order saved under "sort_type_key".
     */
    public ArrayList combine(ArrayList others, ArrayList pinned, boolean sort) {
        // Without sort, or before b is set, both lists keep their order and pinned projects still
        // come first.
        if (sort && b != null) {
            ArrayList tagFilter = AppSettings.getTagList(b);
            if (!tagFilter.isEmpty()) {
                // Both lists passed in are filtered in place.
                others.removeIf(p -> !hasAnyTag((Project) p, tagFilter));
                pinned.removeIf(p -> !hasAnyTag((Project) p, tagFilter));
            }
            SharedPreferences prefs = b.getSharedPreferences("sort_type_key", 0);
            // The stored int goes through SortOrder.fromValue, and the ordinal is offset by 3 to
            // pick the SortComparator mode: ordinal 0 gives mode 3, ordinal 2 gives mode 5.
            int ordinal = SortOrder.fromValue(prefs.getInt("sort_type_key", 0)).ordinal();
            SortComparator comparator = new SortComparator(3 + ordinal);
            Collections.sort(pinned, comparator);
            Collections.sort(others, comparator);
        }
        // Example: pinned [p1] and others [a, b] give [p1, a, b].
        ArrayList result = new ArrayList(pinned);
        result.addAll(others);
        return result;
    }

    /**
     * Matches any own tag against any filter tag, ignoring case; a project without tags never
     * passes a filter.
     */
    private static boolean hasAnyTag(Project project, ArrayList tags) {
        if (project.tags == null) {
            return false;
        }
        for (String own : project.tags) {
            for (Object tag : tags) {
                if (own.equalsIgnoreCase((String) tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Storage is granted, or not needed from API 29 on. */
    public static boolean hasStoragePermission(Context context) {
        // Example: API 28 without the grant gives false; API 29 gives true whatever is granted.
        return Build.VERSION.SDK_INT > 28 || context.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the project's video can be read: a plain path must exist, a bundled resource must be
     * known, any other URI must open.
     */
    public static boolean D(Context context, Project project) {
        if (project == null || project.videoPath == null || project.videoPath.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(project.videoPath);
        // No scheme means a raw file path, used as is; a file URI is checked by its path part.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new File(uri.getScheme() == null ? project.videoPath : uri.getPath()).exists();
        }
        if ("android.resource".equals(uri.getScheme())) {
            try {
                // The last path segment must be a numeric resource id; a non-number or unknown id
                // throws, which gives false.
                return context.getResources().getResourceName(Integer.parseInt(uri.getLastPathSegment())) != null;
            } catch (RuntimeException e) {
                return false;
            }
        }
        // Any other scheme is readable if the resolver opens a stream; try-with-resources closes
        // it again.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
