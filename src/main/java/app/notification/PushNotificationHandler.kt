/*
 * Builds and posts two Android notifications for each incoming PushNotification, an individual
 * alert and a group summary, both grouped under the notification's account number. The summary id
 * depends only on the account number, so each account keeps one summary that later calls replace.
 * The alert id also uses the current time, so new alerts sit beside earlier ones. Channel, icon,
 * context and account-name lookup come from BaseNotificationHandler. The support contact source is
 * used only for decline notifications.
 */
package app.notification

import accounts.AccountRepository
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import au.com.afg.R
import au.com.valrevan.repository.notification.model.PushNotification
import au.com.valrevan.repository.notification.model.isDecline
import contact.SupportContactSource
import app.util.negativeToIndex

open class PushNotificationHandler(
        context: Context,
        accountsRepository: AccountRepository,
        private val supportRepository: SupportContactSource
) : BaseNotificationHandler(context, accountsRepository) {

    /**
     * The same account number always gives the same id, so posting again replaces that account's
     * summary rather than adding another.
     */
    private fun groupId(notification: PushNotification): Int {
        return "${notification.accountNumber} group".hashCode().negativeToIndex()
    }

    /**
     * Includes the current millisecond time, so two alerts for the same account posted in
     * different milliseconds get different ids and both stay visible.
     */
    private fun notificationId(notification: PushNotification) =
            "${System.currentTimeMillis()} ${notification.accountNumber}".hashCode().negativeToIndex()

    override fun showNotification(notification: PushNotification) {
        // The summary opens a copy of the notification with its ninth property cleared
        val summary = notification.copy(notification.component1(), notification.component2(), notification.component3(),
                        notification.component4(), notification.component5(), notification.component6(),
                        notification.component7(), notification.component8(), null).createTransactionIntent(mContext)
        val content = notification.createTransactionIntent(mContext)
        val deleted = notification.createSwipeBroadcast(mContext)

        val channelId = ensureChannel()
        val message = notification.message
        val accNumber = notification.accountNumber
        // The account name shown as subtext on both the alert and the summary.
        val groupKey = resolveAccountName(notification)

        val alertBuilder = NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(smallIcon)
                .setSubText(groupKey)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setGroup(accNumber)
                .setChannelId(channelId)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)

                .setContentIntent(content)
                .setDeleteIntent(deleted)

        // summaryId is the fixed per-account id; alertId changes on every call.
        val summaryId = groupId(notification)
        val alertId = notificationId(notification)

        // Decline notifications get an extra call action, and the alert id is passed to the dial
        // intent along with the help link.
        if (notification.isDecline()) {
            var helpLink = supportRepository.getHelpLink()

            val callNow = NotificationCompat.Action.Builder(
                    R.drawable.ic_call_us, mContext.resources.getString(R.string.call_now),
                    notification.createDialIntent(mContext, helpLink, alertId))
                    .build()
            alertBuilder.addAction(callNow)
        }

        val summaryBuilder = NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(smallIcon)
                .setSubText(groupKey)
                .setGroupSummary(true)
                .setAutoCancel(true)
                .setGroup(accNumber)
                .setContentIntent(summary)
                .setChannelId(channelId)
                .build()

        val manager = NotificationManagerCompat.from(mContext)
        manager.notify(summaryId, summaryBuilder)
        manager.notify(alertId, alertBuilder.build())
    }
}
