/*
 * Builds the intent for this app's details page in the system settings. request starts that intent
 * through a result launcher, so the caller is called back when the user returns.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;

/** Sends the user to the app's system settings page, where a denied permission can be granted. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static void request(Activity activity, ActivityResultLauncher launcher) {
        launcher.launch(settingsIntent(activity));
    }

    /** The intent that opens the app's page in the system settings. */
    public static Intent settingsIntent(Activity activity) {
        // The package URI names this app, so the settings screen opens this app's own page.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
    }
}
