// Stands in for the player library's clock as a maker of handlers.
package common;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public Handler create(Looper looper, Handler.Callback callback) {
        return new Handler(looper, callback);
    }
}
