// Stands in for the player library's event dispatcher: the handler events are posted to.
package player;

import android.os.Handler;

public final class EventDispatcher {
    public final Handler handler;
    public final Object listener;

    public EventDispatcher(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
