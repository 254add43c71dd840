// Stand-in for the HTTP headers builder.
package strings;

import java.util.ArrayList;

public class StringList {
    public final int kind;
    public final ArrayList items = new ArrayList(20);

    public StringList(int kind) {
        this.kind = kind;
    }
}
