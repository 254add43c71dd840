// Stands in for an audio event posted to the listener; kind 5 tells of an audio sink error.
package audio;

import android.util.Log;

import player.EventDispatcher;

public final class AudioEventTask implements Runnable {
    /** Hears audio sink errors. */
    public interface Listener {
        void onAudioSinkError(Exception error);
    }

    public final EventDispatcher dispatcher;
    public final Exception error;
    public final int kind;

    public AudioEventTask(EventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dispatcher.listener instanceof Listener) {
            ((Listener) dispatcher.listener).onAudioSinkError(error);
        } else {
            Log.w("AudioEventTask", "Audio event " + kind, error);
        }
    }
}
