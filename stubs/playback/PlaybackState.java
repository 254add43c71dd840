// Stands in for the player's track selection parameters access.
package playback;

import trackselection.TrackParams;

public interface PlaybackState {
    TrackParams getTrackParams();

    void setTrackParams(TrackParams params);
}
