package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.notification.id.nextId
import au.com.afg.R
import au.com.valrevan.repository.notification.model.PushNotification
import au.com.valrevan.repository.notification.model.isGiftCard

/**
 * Gift card notification launcher
 */
class GiftCardNotificationLauncher(context: Context) : IndependentNotificationLauncher(
    context
) {
    /**
     * The caller's request code keeps URL intents for different notifications apart, so
     * FLAG_UPDATE_CURRENT does not merge them.
     */
    private fun createUrlPendingIntent(context: Context, requestCode: Int, url: String): PendingIntent {
        return PendingIntent.getActivity(
            context,
            requestCode,
            Intent("android.intent.action.VIEW", Uri.parse(url)),
            flags
        )
    }

    override fun showNotification(notification: PushNotification) {
        val pendingIntent: PendingIntent = notification.createTransactionIntent(getContext())
        val channelName = ensureChannel()
        // Taken before building so one id serves as both the notify id and the URL intent's
        // request code.
        val notificationId: Int = nextId()
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(getContext(), channelName)
            .x(smallIcon)
            .l(notification.title ?: appName)
            .k(notification.message)
            .z(NotificationCompat.BigTextStyle().h(notification.message))
            .g(true)
            .v(2)
            .p(appName)
            .m(7)
        builder.h(channelName)
        // The view action is added only for gift cards that carry a URL. Other pushes look like
        // the independent launcher's.
        if (isGiftCard(notification) && notification.url != null) {
            builder.b(
                NotificationCompat.Action.Builder(
                    R.drawable.ic_marketplace_icon,
                    getContext().resources.getString(R.string.view),
                    createUrlPendingIntent(getContext(), notificationId, notification.url!!)
                ).a()
            )
        }
        builder.j(pendingIntent)
        builder.m(7)
        notificationManager.notify(notificationId, builder.c())
    }
}
