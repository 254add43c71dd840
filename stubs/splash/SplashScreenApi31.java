// Stand-in for androidx.core.splashscreen.SplashScreen's API 31 implementation: the system draws the splash;
// install() switches to the post-splash theme as before.
package splash;

import android.app.Activity;

public class SplashScreenApi31 extends SplashScreenCompat {
    public SplashScreenApi31(Activity activity) {
        super(activity);
    }
}
