/*
 * Tracks the foreground activity on the application object through lifecycle callbacks. Both
 * onActivityStarted and onActivityResumed set currentActivity. onActivityStopped clears it only
 * when the stopping activity is still the one recorded, and the other callbacks do nothing.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sytetor.coachview.CoachViewApplication;

/**
 * Kind 1: keeps the application's currentActivity set to the started activity last seen, and
 * null while none is started.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final CoachViewApplication application;

    public ActivityCallbacks(int kind, CoachViewApplication application) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        application.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        application.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The identity check matters because a new activity starts before the previous one stops.
        // Without it, the old activity's stop would erase the reference to the new one.
        if (application.currentActivity == activity) {
            application.currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
