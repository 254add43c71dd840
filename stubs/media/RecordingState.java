// Stands in for a track group of the player: its track type.
package media;

public class RecordingState {
    public final int type;

    public RecordingState(int type) {
        this.type = type;
    }
}
