// Stands in for the player's base class (command checks, isPlaying, seek in the current item); LazyInitTask keeps its container in a.
package S0;

public abstract class d_2 {
    public final Object a;

    public d_2() {
        this(null);
    }

    public d_2(Object a) {
        this.a = a;
    }

    /** Whether the command is available. */
    public boolean i(int command) {
        return false;
    }

    /** Whether playback is running. */
    public boolean p() {
        return false;
    }

    /** Seeks in the current item to positionMs. */
    public void s(int command, long positionMs) {
    }
}
