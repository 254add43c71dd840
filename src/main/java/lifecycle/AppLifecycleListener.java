package lifecycle;

import billing.ProgressListener;

/**
 * The application's own listener on the billing backend (kind 17, holding the application). The
 * screens that show the pro state listen for themselves and read ProductPrices when they resume,
 * so a change heard here needs no further action.
 */
public final class AppLifecycleListener implements ProgressListener {
    public final int kind;
    public final Object app;

    public AppLifecycleListener(int kind, Object app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public void onProStatusChanged(boolean isPro) {
    }
}
