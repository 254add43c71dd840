// Stands in for a group of subtitle cues (a).
package p0;

import java.util.Collections;
import java.util.List;

public final class c_2 {
    public final List a;

    public c_2(List cues) {
        this.a = cues == null ? Collections.emptyList() : cues;
    }
}
