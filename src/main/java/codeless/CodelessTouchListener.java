/*
 * Logs a codeless event when a touch ends, building its parameters from the recorded settings, the
 * target view and the root view, then passes the touch on to any wrapped listener.
 */
package codeless;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import binding.RecordingSettings;

import com.facebook.FacebookSdk;

import java.lang.ref.WeakReference;

import viewtree.ViewRoots;

public final class CodelessTouchListener implements View.OnTouchListener {
    public boolean enabled;
    public RecordingSettings parameters;
    public View.OnTouchListener delegate;
    public WeakReference rootViewRef;
    public WeakReference targetViewRef;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean dispatched = true;
        // Only action code 1 triggers logging, and only when settings are present.
        if (motionEvent.getAction() == 1) {
            RecordingSettings rs = this.parameters;
            if (rs != null) {
                Bundle params = CodelessMatcher.buildParameters(rs, (View) this.targetViewRef.get(), (View) this.rootViewRef.get());
                if (params.containsKey("_valueToSum")) {
                    params.putDouble("_valueToSum", ViewRoots.toDouble(params.getString("_valueToSum")));
                }
                params.putString("_is_fb_codeless", "1");
                // The event is marked as codeless and run on the FacebookSdk executor with the
                // settings' app id.
                FacebookSdk.a().execute(new EventTask(rs.appId, params, 1));
            }
        }
        View.OnTouchListener listener = this.delegate;
        // Logging never consumes the touch; true is returned only when a delegate exists and
        // consumes it.
        if (listener == null || !listener.onTouch(view, motionEvent)) {
            dispatched = false;
        }
        return dispatched;
    }

}
