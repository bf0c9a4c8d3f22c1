/*
 * Posts a notification for a push tied to an account, titled with the matching cached account's
 * name when the push has no title. showNotification builds the tap and swipe-away intents, ensures
 * the channel from NotificationLauncher2, resolves the name through resolveAccountName and posts
 * under an id from nextId. NotificationLauncher.dispatch uses hasAccountNumber to choose this
 * handler.
 */
package app.notification

import accounts.AccountFinder
import accounts.AccountRepository
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import ids.IdGenerator.nextId
import au.com.valrevan.repository.notification.model.PushNotification

/**
 * Launcher for linked purchases with accounts. This is searches for the account's name, or in worst case scenario
 * will utilise account's number as part of "notification" flow.
 */
open class BaseNotificationHandler(
    context: Context,
    private val accountsRepository: AccountRepository
) : NotificationLauncher2<PushNotification>(context) {
    /**
     * Returns null only when the push has no account number. Otherwise the first cached account
     * whose number or id matches through AccountFinder.matchesPartially gives its effective name.
     * The raw number is used when that name is null or no account matches.
     */
    fun resolveAccountName(pushNotification: PushNotification): String? {
        val accountNumber = pushNotification.accountNumber ?: return null
        for (account in accountsRepository.cachedAccounts.accountList) {
            if (AccountFinder.matchesPartially(
                    accountNumber,
                    account.accountNumber
                ) || AccountFinder.matchesPartially(accountNumber, account.id)
            ) {
                // Found a matching account, no need to continue!
                return account.effectiveAccountName ?: pushNotification.accountNumber
            }
        }
        return pushNotification.accountNumber
    }

    open fun showNotification(pushNotification: PushNotification) {
        val pendingIntent: PendingIntent = pushNotification.createTransactionIntent(getContext())
        val swipeIntent: PendingIntent = pushNotification.createSwipeBroadcast(getContext())
        // Called before building so that on API 26 and later the channel exists by the time the
        // notification is posted.
        val channelName = ensureChannel()
        val accountDisplayName = resolveAccountName(pushNotification)
        // A push title takes priority; the resolved account name becomes the title only when the
        // title is null.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(getContext(), channelName)
            .setSmallIcon(smallIcon)
            .setContentTitle(pushNotification.title ?: accountDisplayName)
            .setStyle(NotificationCompat.BigTextStyle().bigText(pushNotification.message))
            .setContentText(pushNotification.message)
            .setAutoCancel(true)
            .setPriority(2)
            .setGroup(appName)

        builder.setChannelId(channelName)
        builder.setContentIntent(pendingIntent)
        // Fires when the user swipes the notification away, sending the push to a swipe broadcast
        // listener.
        builder.setDeleteIntent(swipeIntent)
        builder.setDefaults(7)
        // Posting under an id that is already showing would replace that notification, so the id
        // from nextId decides whether pushes stack.
        notificationManager.notify(nextId(), builder.build())
    }

    /**
     * @return `true` if this has a account number entry.
     */
    open fun hasAccountNumber(pushNotification: PushNotification): Boolean {
        // Blank values count as absent, so "  " returns false and such pushes go to the
        // independent launcher.
        val accountNumber = pushNotification.accountNumber
        return accountNumber != null && !accountNumber.isBlank()
    }

    companion object
}
