/*
 * Handler for the privacy center screen that either holds messages or acts on them. While queueing
 * is set, each message is copied into pendingMessages instead of being handled. Otherwise a
 * message whose what is 1 shows an informational dialog.
 */
package app.coach.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.sytetor.coachview.PrivacyCenterActivity;

import java.util.Vector;

public final class MessageQueueHandler extends Handler {
    public boolean queueing;
    /**
     * Must be assigned before a what-1 message is handled, since the constructor leaves it null.
     */
    public PrivacyCenterActivity activity;
    public final Vector pendingMessages;

    public MessageQueueHandler() {
        this.pendingMessages = new Vector();
    }

    public final void handleMessage(Message message) {
        if (this.queueing) {
            // A copy is stored because the looper recycles the Message passed in once
            // handleMessage returns.
            Message copy = new Message();
            copy.copyFrom(message);
            this.pendingMessages.add(copy);
            return;
        }
        // Messages with any other what value are dropped.
        if (message.what == 1) {
            PrivacyCenterActivity activity = this.activity;
            AlertDialog dialog = new AlertDialog.Builder(activity, 2132082690).setTitle(activity.getString(2132017582)).setMessage(activity.getString(2132017583)).setPositiveButton(activity.getString(android.R.string.ok), new ConstantDialogClickListener(4)).show();
            // -1 is BUTTON_POSITIVE, which exists only after show().
            dialog.getButton(-1).setTextColor(androidx.core.content.ContextCompat.getColor(activity, 2131100459));
        }
    }
}
