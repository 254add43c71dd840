// Stands in for the player as the seek and toggle paths see it.
package player;

public abstract class PlaybackState extends PlayerController {
    public PlayerStatus status = PlayerStatus.IDLE;

    /** Throws when called off the player's thread. */
    public abstract void checkThread();

    public abstract void ensureReady();

    public abstract long getDuration();

    public abstract void play(int reason, boolean playWhenReady);

    public abstract void seek(int command, long positionMs);
}
