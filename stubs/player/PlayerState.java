// Stands in for the player's coarse state.
package player;

public enum PlayerState {
    IDLE, PLAYING, PAUSED, ENDED
}
