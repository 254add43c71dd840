// Stands in for the player as the pause handler sees it: its state and position.
package player;

public abstract class PlayerController extends S0.d_2 {
    public PlayerState state = PlayerState.IDLE;

    public abstract long currentPosition();

    public abstract boolean isPlaying();

    public abstract void pause();
}
