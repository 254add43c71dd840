// Stand-in for the measurement SDK's event reporter.
package app.core;

public class Q_2 {
    public boolean initialized;

    public Q_2(s1_2 env, int kind) {
    }

    /** Marks the component initialized. */
    public void E() {
        initialized = true;
    }
}
