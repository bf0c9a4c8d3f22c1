package app.notification

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.id.nextId
import au.com.valrevan.repository.notification.model.PushNotification

/**
 * Launches notifications that are not linked to an account.
 */
open class IndependentNotificationLauncher(context: Context) :
    NotificationLauncher2<PushNotification>(context) {

    /**
     * Handles notifications without an account number. The app name is the title when the push has
     * none.
     */
    open fun showNotification(notification: PushNotification) {
        val pendingIntent: PendingIntent = notification.createTransactionIntent(getContext())
        // On API 26+ the channel must exist before notify, or the system drops the notification.
        val channelName = ensureChannel()
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(getContext(), channelName)
            .x(smallIcon)
            .l(notification.title ?: appName)
            .z(NotificationCompat.BigTextStyle().h(notification.message))
            .k(notification.message)
            .g(true)
            .v(2)
            .p(appName)

        builder.h(channelName)
        builder.j(pendingIntent)
        builder.m(7)
        notificationManager.notify(nextId(), builder.c())
    }

    /**
     * Same setup as showNotification, but with no content PendingIntent, for callers that only
     * have plain text.
     */
    fun showSimpleNotification(title: String, message: String) {
        val channelName = ensureChannel()
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(getContext(), channelName)
            .x(smallIcon)
            .l(title)
            .z(NotificationCompat.BigTextStyle().h(message))
            .k(message)
            .g(true)
            .v(2)
            .p(appName)

        builder.h(channelName)
        builder.m(7)
        notificationManager.notify(nextId(), builder.c())
    }
}
