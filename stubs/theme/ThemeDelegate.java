// Stand-in for androidx.appcompat.app.AppCompatDelegate: the default night mode (1 no, 2 yes, -1 follow the
// system) and the live delegates, one per activity, that apply it.
package theme;

import android.app.Activity;
import android.util.ArraySet;

import java.lang.ref.WeakReference;

public abstract class ThemeDelegate {
    public static int nightMode = -1;
    public static final Object delegateLock = new Object();
    public static final ArraySet<WeakReference<ThemeDelegate>> activeDelegates = new ArraySet<>();

    /** The delegate of an activity, registered as live and with the default night mode applied. */
    public static ThemeDelegate create(Activity activity) {
        ThemeDelegateImpl delegate = new ThemeDelegateImpl(activity);
        synchronized (delegateLock) {
            activeDelegates.add(new WeakReference<>(delegate));
        }
        delegate.applyNightMode(false, false);
        return delegate;
    }
}
