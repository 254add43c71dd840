// Stand-in for the measurement SDK's session tracker.
package app.core;

public class n1_2 {
    public boolean initialized;

    public n1_2(s1_2 env) {
    }

    /** Marks the component initialized. */
    public void E() {
        initialized = true;
    }
}
