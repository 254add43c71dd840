// Stands in for the support library's NotificationCompat.Builder: builds a platform notification on a channel.
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public int priority;
    public CharSequence title;
    public CharSequence text;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public Notification build() {
        // Falls back to the app icon or a platform drawable, whereas NotificationCompat.Builder
        // sets no small icon unless one is given.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(notification.when)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.presence_video_online)
                .setContentIntent(contentIntent)
                .setPriority(priority);
        if (title != null) {
            builder.setContentTitle(title);
        }
        if (text != null) {
            builder.setContentText(text);
        }
        return builder.build();
    }
}
