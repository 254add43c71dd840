// Stand-in for the app's analytics facade over Firebase and Facebook: events are dropped, nothing is recorded or sent.
package analytics;

import android.content.Context;

public class Analytics {
    public static void logEvent(Context context, String category, String action, String label) {
    }
}
