/*
 * A Handler callback that recycles the Resource carried in message.obj when message.what is 1; obj
 * must then be a Resource, or the cast throws.
 */
package app.handlers;

import android.os.Handler;
import android.os.Message;

import app.recycling.Resource;

/**
 * Kind 1: recycles the Resource posted with message 1, outside the call that posted it.
 */
public final class RecycleCallback implements Handler.Callback {
    public final int kind;

    public RecycleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Other messages return false, so the Handler falls back to its own handleMessage.
        if (message.what != 1) {
            return false;
        }
        ((Resource) message.obj).recycle();
        return true;
    }
}
