/*
 * A broadcast receiver that turns geofencing intents from the location API into analytics and trip
 * handling. Each onReceive injects dependencies and parses the GeofencingEvent, and it logs the
 * error code if there is one. Enter and exit track an event and start watching the trip status for
 * completion. Dwell tracks an event and then asks TripDataSource whether a trip can start. If so,
 * it shows an airport notification, clears the trip and schedules a country check one day later;
 * if not, it tracks a swallowed-notification event. When the extra-analytics flag is allowed, each
 * event is sent twice, with its boolean false and true.
 */
package au.com.valrevan.geofence.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.notification.model.GeofenceAirportNotification
import au.com.valrevan.trip.worker.CheckUserCountryWorker

import analytics.AnalyticsTracker
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.geofence.TripDataSource
import app.geofence.UserTripStatus
import app.geofence.notifications.AirportGeofenceNotifier
import app.geofence2.GeofenceStore
import app.notification.IndependentNotificationLauncher
import app.time.TimeSource
import geofence.GeofenceDwellEvent
import geofence.GeofenceEnterEvent
import geofence.GeofenceExitEvent
import geofence.GeofenceReturnFromOverseasEvent
import geofence.GeofenceShowNotificationEvent
import geofence.GeofenceSwallowNotificationEvent

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Every field is lateinit and is filled by inject in onReceive, so none may be read before that
 * call.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver() {

    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var featureFlagManager: StateSource
    @Inject lateinit var tripRepository: TripDataSource
    @Inject lateinit var geofenceTripRepository: GeofenceStore
    @Inject lateinit var notificationLauncher: IndependentNotificationLauncher
    @Inject lateinit var geofenceNotificationLauncher: AirportGeofenceNotifier
    @Inject lateinit var kronosRepository: TimeSource

    companion object

    /**
     * Tracks when the trip has been completed.
     */
    private fun observeTripStatus() {
        // Each call opens its own subscription. Repeated enter or exit broadcasts therefore add
        // more observers, and each one tracks GeofenceReturnFromOverseasEvent when the status
        // becomes Completed, followed by the flag-gated true copy.
        tripRepository.observeUserTripStatus()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it == UserTripStatus.Completed) {
                        analytics.trackEvent(GeofenceReturnFromOverseasEvent(false))
                        if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                            analytics.trackEvent(GeofenceReturnFromOverseasEvent(true))
                        }
                    }
                },
                {
                    // Errors in the status stream are only logged locally and never reach
                    // analytics.
                    timber.log.Timber.e(it)
                }
            )
    }

    private fun joinRequestIds(list: List<com.google.android.gms.location.Geofence>): String {
        // Joins each element's requestId with " || "; for values x and y the result is "x || y".
        return list.joinToString(" || ") {
            // A single geofence yields just its requestId, with no separator.
            it.requestId
        }
    }

    private fun isDebugMode() : Boolean {
        return false
    }

    private fun logDebugNotification(title: String, message: String) {
        notificationLauncher.showSimpleNotification(title, message)
    }

    /**
     * Schedule a country check in one day with WorkManager
     */
    private fun enqueueCountryCheck(context: Context) {
        // The request becomes eligible only after one day and also needs a connected network, so
        // on an offline device it runs later than that.
        val work = OneTimeWorkRequest.Builder(CheckUserCountryWorker::class.java)
            .setInitialDelay(1L, TimeUnit.DAYS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
        // The unique-work name ends with the package name, so each app package has one pending
        // check.
        val workName = "checkUserOverseas" + context.packageName

        // REPLACE cancels any pending check with the same name, so each new dwell restarts the
        // one-day delay instead of queuing a second check.
        WorkManager.getInstance(
            context
        ).enqueueUniqueWork(
            workName, ExistingWorkPolicy.REPLACE,
            work
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Reads the geofencing data that the location API put into the intent; the error and
        // transition checks below use this event.
        val event = com.google.android.gms.location.GeofencingEvent.fromIntent(intent)
        val app = context.applicationContext as MBankingApplication

        // Injection comes first because every branch below uses the injected fields.
        app.getAppComponent().inject(this)

        // On error only the numeric code is logged, and no transition handling runs.
        if (event.hasError()) { // TODO Handle errors
            timber.log.Timber.tag("GeofenceBroadcastRe").e("Error " + event.errorCode)
        } else {
            // Only the three transition values below are handled; any other value is logged under
            // the tag and dropped.
            when (val transition = event.geofenceTransition) {
                // enter
                1 -> {
                    val triggeredGeofences = event.triggeringGeofences
                    // All geofences fired by this one event are folded into a single string, so
                    // each analytics event below carries every requestId at once.
                    val geofenceRequestIds = joinRequestIds(triggeredGeofences)
                    if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                        analytics.trackEvent(
                            GeofenceEnterEvent(
                                geofenceRequestIds,
                                true
                            )
                        )
                    }
                    analytics.trackEvent(GeofenceEnterEvent(geofenceRequestIds, false))
                    // Starts an asynchronous watch, so the trip-status analytics fire later and
                    // not during this broadcast.
                    observeTripStatus()
                    if (isDebugMode()) {
                        geofenceNotificationLauncher.showNotification(
                            GeofenceAirportNotification(
                                geofenceRequestIds, "DEBUG GEOFENCE_TRANSITION_ENTER",
                                "Click to test forward to trip for testing purpose",
                                kronosRepository.nowMillis() + 21600000L // six hours
                            )
                        )
                    }
                }
                // exit
                2 -> {
                    val triggeredGeofences = event.triggeringGeofences
                    val geofenceRequestIds = joinRequestIds(triggeredGeofences)
                    if (isDebugMode()) {
                        logDebugNotification("DEBUG GEOFENCE_TRANSITION_EXIT", geofenceRequestIds)
                    }
                    if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                        analytics.trackEvent(
                            GeofenceExitEvent(
                                geofenceRequestIds,
                                true
                            )
                        )
                    }
                    analytics.trackEvent(
                        GeofenceExitEvent(
                            geofenceRequestIds,
                            false
                        )
                    )
                    // Exit starts the same trip-status watch as enter, which adds another
                    // subscription.
                    observeTripStatus()
                }
                // dwell
                4 -> {
                    val geofences = event.triggeringGeofences
                    val geofenceRequestIds = joinRequestIds(geofences)
                    // Dwell sends the unflagged event first, while enter and exit send the flagged
                    // copy first.
                    analytics.trackEvent(GeofenceDwellEvent(geofenceRequestIds, false))
                    if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                        analytics.trackEvent(
                            GeofenceDwellEvent(
                                geofenceRequestIds,
                                true
                            )
                        )
                    }

                    // canStartTrip decides between showing and swallowing the notification. The
                    // answer arrives on the main thread, possibly after onReceive has already
                    // returned.
                    tripRepository.canStartTrip().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        {
                            if (it) {
                                if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                                    analytics.trackEvent(GeofenceShowNotificationEvent(geofenceRequestIds, true))
                                }
                                analytics.trackEvent(GeofenceShowNotificationEvent(geofenceRequestIds, false))
                                // this will display a Notification
                                geofenceNotificationLauncher.showNotification(
                                    GeofenceAirportNotification(
                                        geofenceRequestIds, "Safe travels!",
                                        "If you\u2019re travelling overseas and haven\u2019t notified us yet, let us know.",
                                        kronosRepository.nowMillis() + 21600000L // six hours
                                    )
                                )
                                // The trip is cleared only after the notification goes to the
                                // notifier, and the country check is scheduled last. Both
                                // therefore follow a shown notification and never a swallowed one.
                                tripRepository.clearTrip()
                                // schedule a country check in 24 hours
                                enqueueCountryCheck(context)
                            } else {
                                if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                                    analytics.trackEvent(GeofenceSwallowNotificationEvent(geofenceRequestIds, true))
                                }
                                analytics.trackEvent(GeofenceSwallowNotificationEvent(geofenceRequestIds, false))
                            }
                        },
                        {
                            // If canStartTrip fails, no notification is shown, nothing is cleared
                            // and no check is scheduled; the error only goes to analytics.
                            analytics.logException(it)
                        })
                }
                else -> {
                    timber.log.Timber.tag("GeofenceBroadcastRe").e(transition.toString() + " not handled")
                }
            }
        }
    }
}
