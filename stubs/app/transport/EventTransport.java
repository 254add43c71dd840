// Stand-in for the event transport that schedules log events for upload.
package app.transport;

import app.callbacks.ScheduleCallback;
import app.events.TransportEvent;

public interface EventTransport {
    void schedule(TransportEvent event, ScheduleCallback callback);
}
