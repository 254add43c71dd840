// Stand-in for the Facebook SDK's app-events logger: events are dropped, nothing is sent.
package analytics;

import android.os.Bundle;

public final class EventLoggerImpl {
    public void logEvent(String eventName, Bundle parameters) {
    }
}
