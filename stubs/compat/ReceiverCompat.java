// Stand-in for androidx.core.content.ContextCompat.registerReceiver: registers a receiver for this app only.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ReceiverCompat {
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // This registerReceiver with flags exists only from API 33; ContextCompat also keeps the
        // receiver private on older versions, which this stub does not.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
