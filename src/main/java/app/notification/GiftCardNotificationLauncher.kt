/*
 * Posts push notifications that are not tied to an account. For gift-card pushes that carry a URL,
 * it adds a View action that opens the URL in whichever app handles it. The channel, icon, app
 * name and PendingIntent flags come from NotificationLauncher2 through
 * IndependentNotificationLauncher, and this class overrides only showNotification.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import ids.IdGenerator.nextId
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
     * The request code is the notification id, so the actions of separate notifications resolve to
     * separate PendingIntents even when their URLs are equal.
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
        // The id is drawn before building because the action's PendingIntent reuses it as its
        // request code.
        val notificationId: Int = nextId()
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(getContext(), channelName)
            .setSmallIcon(smallIcon)
            .setContentTitle(notification.title ?: appName)
            .setContentText(notification.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))
            .setAutoCancel(true)
            .setPriority(2)
            .setGroup(appName)
            .setDefaults(7)
        builder.setChannelId(channelName)
        // A push that is not a gift card, or a gift card with no URL, gets no action button. The
        // URL is read only after the null check passes.
        if (notification.isGiftCard() && notification.url != null) {
            builder.addAction(
                NotificationCompat.Action.Builder(
                    R.drawable.ic_marketplace_icon,
                    getContext().resources.getString(R.string.view),
                    createUrlPendingIntent(getContext(), notificationId, notification.url!!)
                ).build()
            )
        }
        builder.setContentIntent(pendingIntent)
        builder.setDefaults(7)
        notificationManager.notify(notificationId, builder.build())
    }
}
