// Stand-in for androidx.core.splashscreen.SplashScreen (its pre-31 implementation): install() moves the activity
// from its starting theme to the theme its postSplashScreenTheme attribute names, when the theme has one. The
// main screen also observes its search title with it: a new title lists the folder again, and one set from
// outside the title bar (viewModel.changed) is put in the title bar's search field.
package splash;

import android.app.Activity;
import android.util.TypedValue;

import androidx.lifecycle.Observer;

import com.sytetor.coachview.MainActivity;

public class SplashScreenCompat implements Observer {
    public final Activity activity;

    public SplashScreenCompat(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        int attr = activity.getResources().getIdentifier("postSplashScreenTheme", "attr", activity.getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && activity.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            activity.setTheme(value.resourceId);
        }
    }

    @Override
    public void onChanged(Object title) {
        MainActivity main = (MainActivity) activity;
        // A title set from outside the title bar (marked changed) goes to its search field too.
        if (main.viewModel.changed) {
            main.viewModel.changed = false;
            main.titleBar.setSearchString((String) title);
        }
        main.refreshVideoList();
    }
}
