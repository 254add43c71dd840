// Stands in for the support library's GestureDetectorCompat: holds the platform detector it wraps.
package gesture;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureDetectorWrapper {
    public final GestureDetector detector;

    public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }
}
