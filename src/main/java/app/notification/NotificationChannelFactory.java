/*
 * Wraps the NotificationChannel constructor, building a channel from an id, a name and an
 * importance.
 */
package app.notification;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence name, int importance){
        return new NotificationChannel(channelId, name, importance);
    }
}
