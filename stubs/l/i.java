// Stand-in for the action menu presenter.
package l;

public class i {
    public boolean overflowShown;

    /** Shows the overflow menu. */
    public boolean l() {
        overflowShown = true;
        return true;
    }
}
