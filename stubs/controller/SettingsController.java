// Stand-in for the crash reporter's settings controller.
package controller;

import android.util.Log;

import org.json.JSONObject;

public class SettingsController {
    public Object appContext;
    public Object request;
    public Object fetcher;
    public Object dispatcher;
    public Object cache;
    public Object settingsRef;
    public Object settingsTask;

    public static void log(String message, JSONObject json) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message + json);
        }
    }
}
