// Stand-in for the measurement SDK's persisted settings.
package app.core;

public class d1_2 {
    public boolean initialized;

    public d1_2(s1_2 env) {
    }

    /** Marks the component initialized. */
    public void E() {
        initialized = true;
    }

    /** The stored first-open time. */
    public final Y_2 g = new Y_2();
}
