// Stands in for the player's position read by the rotary scrubber.
package media;

public interface PlaybackState {
    long getPosition();
}
