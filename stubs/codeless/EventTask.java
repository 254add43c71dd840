// Stand-in for the Facebook SDK's codeless event logging task: the event is dropped, nothing is sent.
package codeless;

import android.os.Bundle;

public final class EventTask implements Runnable {
    public final String appId;
    public final Bundle parameters;
    public final int kind;

    public EventTask(String appId, Bundle parameters, int kind) {
        this.appId = appId;
        this.parameters = parameters;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
