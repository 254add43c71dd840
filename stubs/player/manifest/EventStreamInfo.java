// Stands in for a dash manifest's event stream: its messages and their times.
package player.manifest;

import player.messages.EventMessageEntry;

public final class EventStreamInfo {
    public final EventMessageEntry[] eventMessages;
    public final long[] eventTimesUs;

    public EventStreamInfo(EventMessageEntry[] eventMessages, long[] eventTimesUs) {
        this.eventMessages = eventMessages;
        this.eventTimesUs = eventTimesUs;
    }
}
