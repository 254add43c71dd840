// Stands in for the player as the controls read it.
package app.player;

public interface PlaybackState {
    long getCurrentPosition();

    long getDuration();

    int getPlaybackState();

    boolean isPlaying();

    void seekTo(int command, long positionMs);
}
