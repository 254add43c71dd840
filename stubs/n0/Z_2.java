// Stands in for the player's current tracks (a); none are decoded here.
package n0;

import java.util.Collections;
import java.util.List;

public final class Z_2 {
    public static final Z_2 EMPTY = new Z_2(Collections.emptyList());

    public final List a;

    public Z_2(List groups) {
        this.a = groups;
    }
}
