// Stands in for a track selection override: a group and the chosen track indices.
package media;

public final class TrackOverride {
    public final RecordingState group;
    public final Object trackIndices;

    public TrackOverride(RecordingState group, Object trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
