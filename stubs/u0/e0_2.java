// Stands in for the player's seek parameters: c snaps to the closest key frame, d seeks exactly.
package u0;

public final class e0_2 {
    public static final e0_2 c = new e0_2(true);
    public static final e0_2 d = new e0_2(false);

    /**
     * ExoPlayer's SeekParameters keep tolerances before and after the target instead of this flag.
     */
    public final boolean closestSync;

    public e0_2(boolean closestSync) {
        this.closestSync = closestSync;
    }
}
