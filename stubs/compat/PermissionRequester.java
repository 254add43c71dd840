// Stand-in for androidx.core.app.ActivityCompat.requestPermissions: the activity asks for the permissions.
package compat;

import android.app.Activity;

public class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Activity.requestPermissions exists only from API 23; ActivityCompat also answers on
        // older versions, which this stub does not.
        activity.requestPermissions(permissions, requestCode);
    }
}
