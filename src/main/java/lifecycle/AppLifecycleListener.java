/*
 * The billing backend calls this with the pro status. It ignores both the status and its own kind,
 * and only moves the application's initState to 2.
 */
package lifecycle;

import billing.ProgressListener;

import com.sytetor.coachview.CoachViewApplication;

/**
 * The application's own listener on the billing backend (kind 17, holding the application). Its
 * first report marks billing as set up; the screens that show the pro state listen for themselves
 * and read ProductPrices when they resume.
 */
public final class AppLifecycleListener implements ProgressListener {
    public final int kind;
    public final Object app;

    /**
     * app must be the CoachViewApplication, or the first report throws ClassCastException.
     */
    public AppLifecycleListener(int kind, Object app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public void onProStatusChanged(boolean isPro) {
        // Billing is set up: the upgrade screen now lists the plans when it opens.
        ((CoachViewApplication) app).initState = 2;
    }
}
