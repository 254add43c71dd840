// Stand-in for the compat helper that starts an activity from an intent.
package codeless;

import android.app.Activity;
import android.content.Intent;

public final class RecordingLauncher {
    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
