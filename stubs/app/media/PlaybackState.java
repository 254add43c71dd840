// Stands in for the player's repeat mode setter.
package app.media;

public interface PlaybackState {
    void setRepeatMode(int repeatMode);
}
