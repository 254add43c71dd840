// Stand-in for the compat window insets' implementation.
package O;

public class v0_2 {
    public boolean consumed;

    /** Whether the insets are consumed. */
    public boolean m() {
        return consumed;
    }
}
