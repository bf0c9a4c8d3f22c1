/*
 * Posts notifications that carry no account context. showNotification turns a push into a
 * notification that opens the transaction intent when tapped. showSimpleNotification posts plain
 * title and message text. Both first ensure the shared channel and then post under a new id from
 * nextId.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import ids.IdGenerator.nextId
import au.com.valrevan.repository.notification.model.PushNotification

/**
 * Launches notifications that are not linked to an account.
 */
open class IndependentNotificationLauncher(context: Context) :
    NotificationLauncher2<PushNotification>(context) {

    /**
     * The title falls back to the app name when the push has none. Unlike the account handler, no
     * swipe-away intent is attached.
     */
    open fun showNotification(notification: PushNotification) {
        val pendingIntent: PendingIntent = notification.createTransactionIntent(getContext())
        val channelName = ensureChannel()
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(getContext(), channelName)
            .setSmallIcon(smallIcon)
            .setContentTitle(notification.title ?: appName)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))
            .setContentText(notification.message)
            .setAutoCancel(true)
            .setPriority(2)
            .setGroup(appName)

        builder.setChannelId(channelName)
        builder.setContentIntent(pendingIntent)
        builder.setDefaults(7)
        notificationManager.notify(nextId(), builder.build())
    }

    /**
     * No content intent is set, so tapping this notification opens nothing.
     */
    fun showSimpleNotification(title: String, message: String) {
        val channelName = ensureChannel()
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(getContext(), channelName)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setAutoCancel(true)
            .setPriority(2)
            .setGroup(appName)

        builder.setChannelId(channelName)
        builder.setDefaults(7)
        notificationManager.notify(nextId(), builder.build())
    }
}
