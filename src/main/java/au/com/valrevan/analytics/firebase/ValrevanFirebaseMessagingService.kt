/*
 * Receives push messages, turns their data payload into a PushNotification, stores it through the
 * notification repository and, once stored, records whether the app was in the foreground and
 * hands the notification to the launcher. Dependencies are field-injected from the application
 * component in onCreate. Event times are converted to a UTC string ending in a literal Z before
 * storage, and an unparseable time falls back to the current time.
 */
package au.com.valrevan.analytics.firebase

import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.notification.model.PushNotification
import app.common.StateSource
import app.notification.NotificationLauncher
import app.notification2.NotificationRepository
import app.push.PushBackgroundReceivedEvent
import app.push.PushForegroundReceivedEvent
import app.reactive.SwallowingSingleObserver
import app.resources.LaunchTracker
import app.util.FormatUtils
import analytics.AnalyticsTracker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

private const val TAG = "ValrevanFirebaseTag"

class ValrevanFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var activityLifecycleHandler: LaunchTracker

    @Inject
    lateinit var notificationLauncher: NotificationLauncher

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var tokenHandler: StateSource

    /**
     * Injection runs before super.onCreate so the lateinit fields are filled before the base
     * service starts handling messages.
     */
    override fun onCreate() {
        val application = this.application as MBankingApplication
        application.appComponent.inject(this)
        super.onCreate()
    }

    /**
     * Only the data map drives processing; the notification title and body are logged but not
     * stored, and a message with an empty data map is skipped.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val messageTitle: String? = message.notification?.title
        val messageBody: String? = message.notification?.body
        val data: Map<String, String> = message.data

        timber.log.Timber.tag(TAG).d("notification received with $messageTitle with type $messageBody and $data")
        if (data.isNotEmpty()) {
            processNotification(data)
        }
        super.onMessageReceived(message)
    }

    /**
     * When buildPushNotification returns null nothing is stored or dispatched; otherwise the
     * Single from addNotification is observed on the main thread and its outcome goes to a
     * SwallowingSingleObserver built with the analytics tracker.
     */
    private fun processNotification(data: Map<String, String>) {
        val notification: PushNotification? = buildPushNotification(data)
        timber.log.Timber.tag(TAG).d("Notification ${notification?.let { "" } ?: "not"} processed")
        notification?.also {
            notificationRepository.addNotification(it).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SwallowingSingleObserver<PushNotification>(analytics) {
                    // After tracking the app state, dispatches the notification built here,
                    // captured as it, rather than the onSuccess argument.
                    override fun onSuccess(notification: PushNotification) {
                        trackAppState()
                        notificationLauncher.dispatch(it)
                    }
                })
        }
    }

    private fun trackAppState() {
        // isStarted selects the foreground event; otherwise the push is tracked as received in the
        // background.
        if (activityLifecycleHandler.isStarted) {
            analytics.track(PushForegroundReceivedEvent())
        } else {
            analytics.track(PushBackgroundReceivedEvent())
        }
    }

    /**
     * Reads fixed keys from the data map: a missing body returns null, a missing notificationId
     * gets a random UUID and a missing eventTime gets the current time; every other field stays
     * null when its key is absent.
     */
    private fun buildPushNotification(data: Map<String, String>): PushNotification? {
        val title: String? = data["title"]
        val summary: String? = data["body"]
        val type: String? = data["transactionType"]
        val remoteId: String? = data["notificationId"]
        val id: String = remoteId ?: generateNotificationId()
        val productCategory: String? = data["accountType"]
        val eventTime: String = data["eventTime"] ?: currentEventTime()

        return if (summary != null) PushNotification(
            notificationId = id,
            category = data["category"],
            title = title,
            message = summary,
            created = convertToUtcTimestamp(eventTime, analytics),
            accountNumber = data["accountNumber"],
            hrefId = data["href_id"],
            accountType = productCategory,
            notificationType = type,
            url = data["url"],
            isRead = false
        ) else null
    }

    private fun generateNotificationId(): String = UUID.randomUUID().toString()

    /**
     * Formats the current moment in the device's default time zone with a numeric offset, using
     * the same pattern convertToUtcTimestamp parses with.
     */
    private fun currentEventTime(): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH)
            .format(System.currentTimeMillis())
    }

    companion object {
        /**
         * Lives in the companion so it can be called without a service instance. Example:
         * 10:30:00.000+10:00 parses to that instant and is formatted as 00:30:00.000Z on the
         * matching UTC day; the Z is a literal character, not an offset.
         */
        fun convertToUtcTimestamp(time: String, analytics: AnalyticsTracker): String {
            val utcPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            val localFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH)
            val utcFormat = SimpleDateFormat(utcPattern, Locale.ENGLISH)
            utcFormat.timeZone = FormatUtils.utcTimeZone

            // On any parse failure the error is logged and the current time is used instead, so
            // the method still returns a timestamp.
            val dateTime: Date = try {
                localFormat.parse(time)
            } catch (exception: Exception) {
                timber.log.Timber.tag(TAG).e(exception)
                val calendar = Calendar.getInstance()
                calendar.time
            }

            return utcFormat.format(dateTime)
        }
    }
}
