// Stand-in for androidx.core.splashscreen.SplashScreen (the same on every API level here): install() moves the
// activity from its starting theme to the theme its postSplashScreenTheme attribute names, when the theme has one.
package splash;

import android.app.Activity;
import android.util.TypedValue;

public class SplashScreenApi31 {
    public final Activity activity;

    public SplashScreenApi31(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        int attr = activity.getResources().getIdentifier("postSplashScreenTheme", "attr", activity.getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && activity.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            activity.setTheme(value.resourceId);
        }
    }
}
