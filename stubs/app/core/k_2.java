// Stand-in for the measurement SDK's local store.
package app.core;

public class k_2 {
    public boolean initialized;

    public k_2(s1_2 env) {
    }

    /** Marks the component initialized. */
    public void E() {
        initialized = true;
    }

    /** Opens the store once initialized. */
    public void w0() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
