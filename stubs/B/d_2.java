// Stand-in for androidx.core.app.ActivityCompat under its short name: d(activity, permissions, code) asks for them.
package B;

import android.app.Activity;

public class d_2 {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
