// Stand-in for the crash reporter's file orderings: 19 newest name first, 20 oldest first.
package util;

import java.io.File;
import java.util.Comparator;

public class CodeValue implements Comparator<File> {
    public final int kind;

    public CodeValue(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File first, File second) {
        int byName = first.getName().compareTo(second.getName());
        return kind == 19 ? -byName : byName;
    }
}
