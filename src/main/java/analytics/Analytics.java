/*
 * Sends one Firebase Analytics event named by the category, with action and label as string
 * parameters. Each call fetches the shared instance for the given context.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's analytics facade: an event's category names it, its action and label go with it. */
public class Analytics {
    public static void logEvent(Context context, String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        FirebaseAnalytics.getInstance(context).logEvent(category, params);
    }
}
