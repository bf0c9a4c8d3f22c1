/*
 * Creates the two PendingIntents an airport geofence notification needs. One starts SplashActivity
 * with the notification's data; the other delivers it to GeofenceAirportDismissBroadcastListener.
 * The public getters only delegate to private builders, and both builders use
 * NotificationLauncher2.flags and a freshly drawn random request code.
 */
package app.geofence.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notification.NotificationLauncher2
import au.com.valrevan.geofence.notification.broadcast.GeofenceAirportDismissBroadcastListener
import au.com.valrevan.launch.view.activity.SplashActivity
import au.com.valrevan.repository.notification.model.GeofenceAirportNotification
import java.util.Random

object GeofencePendingIntents {
    fun getActivityPendingIntent(notification: GeofenceAirportNotification, context: Context): PendingIntent {
        return buildActivityPendingIntent(notification, context)
    }

    fun getBroadcastPendingIntent(notification: GeofenceAirportNotification, context: Context): PendingIntent {
        return buildBroadcastPendingIntent(notification, context)
    }

    private fun buildActivityPendingIntent(
        notification: GeofenceAirportNotification,
        context: Context
    ): PendingIntent {
        val intent = SplashActivity.createGeofenceIntent(context, notification)
        // Assignment replaces any flags createGeofenceIntent set. NEW_TASK lets the activity start from a
        // notification, outside an existing task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The request code is a random value from 0 to 543253. PendingIntents with different
        // request codes stay separate even when their intents are equal, so a new notification
        // does not take over an earlier one's extras. An equal draw can still match.
        return PendingIntent.getActivity(
            context,
            Random().nextInt(543254),
            intent,
            NotificationLauncher2.flags
        )
    }

    private fun buildBroadcastPendingIntent(
        notification: GeofenceAirportNotification,
        context: Context
    ): PendingIntent {
        val intent = GeofenceAirportDismissBroadcastListener.createIntent(context, notification)
        // This uses the same random request-code scheme with its own draw, so one notification's
        // two intents usually have different codes.
        return PendingIntent.getBroadcast(
            context,
            Random().nextInt(543254),
            intent,
            NotificationLauncher2.flags
        )
    }

}
