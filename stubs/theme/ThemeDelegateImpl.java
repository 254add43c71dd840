// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl: applies the night mode to its activity's resources,
// recreating the activity when allowed and the mode changed.
package theme;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

public class ThemeDelegateImpl extends ThemeDelegate {
    public final Activity activity;

    public ThemeDelegateImpl(Activity activity) {
        this.activity = activity;
    }

    /** Returns whether the activity's night mode changed. */
    public boolean applyNightMode(boolean allowRecreation, boolean isLocal) {
        if (nightMode != 1 && nightMode != 2) {
            return false;
        }
        Resources resources = activity.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        int night = nightMode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        if ((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == night) {
            return false;
        }
        config.uiMode = night | (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        if (allowRecreation && !activity.isFinishing()) {
            activity.recreate();
        }
        return true;
    }
}
