// Stands in for the player's callback that a handler-bound matcher holds.
package player;

public interface PlaybackCallback {
}
