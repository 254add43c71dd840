// Stand-in for Play Core's connection to the Play Store review service; none exists here.
package reviewservice;

import android.os.Handler;
import android.os.Looper;

public final class ReviewService {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return this.handler;
    }
}
