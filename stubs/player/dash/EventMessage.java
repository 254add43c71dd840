// Stands in for the dash player's manifest-publish event: when it came and the publish time it tells.
package player.dash;

public final class EventMessage {
    public final long eventTimeUs;
    public final long presentationTimeUs;

    public EventMessage(long eventTimeUs, long presentationTimeUs) {
        this.eventTimeUs = eventTimeUs;
        this.presentationTimeUs = presentationTimeUs;
    }
}
