// Stand-in for the Facebook SDK's AppEventsLogger: hands out a logger that sends nothing.
package events;

import android.content.Context;

import analytics.EventLoggerImpl;

public final class EventLogger {
    public final EventLoggerImpl logger = new EventLoggerImpl();

    /**
     * The context is ignored here.
     */
    public static EventLogger create(Context context) {
        return new EventLogger();
    }
}
