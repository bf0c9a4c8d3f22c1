/*
 * Builds and posts one airport geofence notification. Tapping it opens an activity through one
 * PendingIntent, and dismissing it sends a broadcast through another; GeofencePendingIntents
 * builds both. The channel id comes from ensureChannel() in the NotificationLauncher2 parent and
 * also serves as the group key, so these notifications group together by channel.
 */
package app.geofence.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.notification.NotificationLauncher2
import au.com.afg.R
import au.com.valrevan.repository.notification.model.GeofenceAirportNotification
import ids.IdGenerator

/**
 * Posts geofence airport notifications on the channel and icon supplied by NotificationLauncher2.
 */
class AirportGeofenceNotifier(context: Context) : NotificationLauncher2<GeofenceAirportNotification>(context) {

    fun showNotification(notification: GeofenceAirportNotification) {
        val activityPendingIntent = GeofencePendingIntents.getActivityPendingIntent(notification, getContext())
        val broadcastPendingIntent = GeofencePendingIntents.getBroadcastPendingIntent(notification, getContext())
        // The returned channel id is used twice, as the builder's channel and as the group key in
        // setGroup.
        val channelId = ensureChannel()
        // setWhen shows timeCancelNotificationMs as the notification's timestamp instead of the
        // posting time. setAutoCancel removes the notification once it is tapped.
        val builtNotification = NotificationCompat.Builder(getContext(), channelId)
            .setSmallIcon(smallIcon)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))
            .setContentTitle(notification.title)
            .setContentText(notification.message)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setWhen(notification.timeCancelNotificationMs)
            .setColor(ContextCompat.getColor(getContext(), R.color.theme_accent))
            .setGroup(channelId)
            .setDeleteIntent(broadcastPendingIntent)
            .setContentIntent(activityPendingIntent)
            .setDefaults(
                NotificationCompat.DEFAULT_VIBRATE
                            or NotificationCompat.DEFAULT_SOUND
                            or NotificationCompat.DEFAULT_LIGHTS
            )
            .build()
        // notify() replaces any posted notification with the same id, so a repeated value from
        // IdGenerator.nextId() would overwrite an earlier notification instead of adding one.
        notificationManager.notify(IdGenerator.nextId(), builtNotification)
    }

}
