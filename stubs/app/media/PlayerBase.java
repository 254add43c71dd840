// Stands in for the player's seek.
package app.media;

public interface PlayerBase {
    void seekTo(int command, long positionMs);
}
