// Stands in for the player library's media format of a track.
package player.common;

public class Analytics {
    public final String sampleMimeType;

    public Analytics(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
