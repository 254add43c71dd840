// Stand-in for the measurement SDK's upload component.
package app.core;

public class B1_2 {
    public boolean initialized;

    public B1_2(s1_2 env) {
    }

    /** Marks the component initialized. */
    public void E() {
        initialized = true;
    }
}
