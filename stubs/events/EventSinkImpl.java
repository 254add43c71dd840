// Stand-in for Firebase analytics' connector: events are dropped, nothing is recorded or sent.
package events;

import android.os.Bundle;

public final class EventSinkImpl implements EventSink {
    public void log(String origin, String name, Bundle parameters) {
    }
}
