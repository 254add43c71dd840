// Stand-in for Firebase analytics' event receiver interface (an event's parameters as a Bundle).
package analytics;

import android.os.Bundle;

public interface EventReceiver {
    void logEvent(Bundle logData);
}
