/*
 * Builds and handles the broadcast that marks the notification list from a swiped transaction
 * notification as read. createIntent targets this receiver directly and packs a MARK_AS_READ flag
 * together with the serialized list. onReceive acts only when both keys are present: it injects
 * its fields from the application component, tracks a push-dismissed event, then starts the
 * repository's mark-as-read call observed on the main thread.
 */
package au.com.valrevan.notification.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.notification2.NotificationRepository
import app.push.PushDismissedEvent
import app.reactive.SwallowingCompletableObserver
import analytics.AnalyticsTracker
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.notification.model.PushNotification
import javax.inject.Inject

/**
 * Receives the broadcast for a swiped transaction notification and marks the notifications it carries as read.
 */
class SwipeTransactionNotificationBroadcastListener : BroadcastReceiver() {

    companion object {

        const val MARK_AS_READ = "MARK_AS_READ"
        const val EXTRAS_NOTIFICATION = "EXTRAS_NOTIFICATION"

        /**
         * The list is taken as an ArrayList so it can go into the bundle as a Serializable.
         */
        fun createIntent(context: Context, notificationList: ArrayList<PushNotification>): Intent {
            val intent = Intent(context, SwipeTransactionNotificationBroadcastListener::class.java)
            val bundle = Bundle()
            bundle.putBoolean(MARK_AS_READ, true)
            bundle.putSerializable(EXTRAS_NOTIFICATION, notificationList)
            intent.putExtras(bundle)
            return intent
        }
    }

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var mAnalytics: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        // Only the presence of each key is checked, so a MARK_AS_READ of false still passes; if
        // either key is missing, nothing is injected or tracked.
        if (intent.extras?.containsKey(MARK_AS_READ) == true
                && intent.extras?.containsKey(EXTRAS_NOTIFICATION) == true) {
            (context.applicationContext as MBankingApplication).getAppComponent().inject(this)
            // The dismissal is tracked before the list is read, so it is recorded even if the cast
            // below throws.
            mAnalytics.trackEvent(PushDismissedEvent())
            // This unchecked cast throws if the extra is null or is not an ArrayList, and in that
            // case the mark-as-read call is never started.
            val notificationList = intent.getSerializableExtra(EXTRAS_NOTIFICATION)
                as ArrayList<PushNotification>
            /**
             * Mark the notification as read
             */
            notificationRepository.markNotificationAsRead(notificationList)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SwipeTransactionMarkAsReadSubscriber())
        }
    }

    class SwipeTransactionMarkAsReadSubscriber : SwallowingCompletableObserver()
}
