// Stand-in for the measurement SDK's utilities.
package app.core;

public class y1_2 {
    /** The eligibility for trigger registration; 1 means eligible. */
    public long eligibility;

    /** Checks the caller's thread. */
    public void z() {
    }

    public long F0() {
        return eligibility;
    }
}
