/*
 * Turns on the Facebook SDK in a fixed order: initialize, then the initialized flag, then logging.
 * run does this the same way whatever kind holds.
 */
package startup;

import com.facebook.FacebookSdk;
import com.sytetor.coachview.MainActivity;

/**
 * Kind 17: runs once the ads permission is granted and starts the ads and events SDK.
 */
public final class StartupRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public StartupRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        FacebookSdk.initialize();
        FacebookSdk.initialized = Boolean.TRUE;
        FacebookSdk.setLoggingEnabled(true);
    }
}
