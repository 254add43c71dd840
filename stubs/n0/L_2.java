// Stands in for a player position: item index and position.
package n0;

public final class L_2 {
    public final int mediaItemIndex;
    public final long positionMs;

    public L_2(int mediaItemIndex, long positionMs) {
        this.mediaItemIndex = mediaItemIndex;
        this.positionMs = positionMs;
    }
}
