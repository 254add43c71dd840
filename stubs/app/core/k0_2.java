// Stand-in for the measurement SDK's service container.
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public class k0_2 {
    public y1_2 l = new y1_2();
    public A0_2 p = new A0_2();
    public N_2 i = new N_2();
    /** Components created. */
    public int E;
    /** Components initialized. */
    public final AtomicInteger G = new AtomicInteger();

    public static void e(y1_2 part) {
        check(part);
    }

    public static void f(A0_2 part) {
        check(part);
    }

    public static void g(N_2 part) {
        check(part);
    }

    private static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
