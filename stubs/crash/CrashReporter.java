// Stand-in for the Facebook SDK's crash shield: a part that threw is turned off; nothing is reported anywhere.
package crash;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class CrashReporter {
    private static final Set<Object> crashed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    /** True once the object (or class) has thrown. */
    public static boolean isDisabled(Object owner) {
        return crashed.contains(owner);
    }

    /** Turns the owner off after it threw. */
    public static void report(Throwable throwable, Object owner) {
        crashed.add(owner);
    }
}
