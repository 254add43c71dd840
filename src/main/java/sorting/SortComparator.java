/*
 * The kind picks both a key and a direction. Descending kinds swap the arguments rather than
 * negating the result.
 */
package sorting;

import android.util.Size;

import app.project.Folder;
import app.project.Project;

import java.util.Comparator;

/**
 * Kind 3 newest first, 4 oldest first, 5 by name, 6 by name reversed, for folders (lastModified)
 * and projects (lastModified); kind 11 sizes by pixel count ascending, 14 descending.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 3:
                // Newest first: comparing b's time to a's puts 200 ahead of 100.
                return Long.compare(time(b), time(a));
            case 4:
                return Long.compare(time(a), time(b));
            case 5:
                return name(a).compareToIgnoreCase(name(b));
            case 6:
                return name(b).compareToIgnoreCase(name(a));
            case 11:
                return Long.compare(area(a), area(b));
            // Every kind not listed, not only 14, sorts sizes by area in descending order.
            default:
                return Long.compare(area(b), area(a));
        }
    }

    private static long time(Object o) {
        if (o instanceof Folder) {
            return ((Folder) o).lastModified;
        }
        // Objects that are neither a folder nor a project count as time 0.
        return o instanceof Project ? ((Project) o).lastModified : 0L;
    }

    private static String name(Object o) {
        String name = o instanceof Folder ? ((Folder) o).name : o instanceof Project ? ((Project) o).name : null;
        // A null name, or an object of another type, compares as the empty string, so it sorts
        // first in ascending order.
        return name == null ? "" : name;
    }

    private static long area(Object o) {
        // Widened to long before multiplying, so a size such as 50000 by 50000 does not overflow
        // int.
        return (long) ((Size) o).getWidth() * ((Size) o).getHeight();
    }
}
