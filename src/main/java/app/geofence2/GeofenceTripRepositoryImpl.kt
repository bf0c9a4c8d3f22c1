/*
 * Registers travel geofences with Play services geofencing and reports trip-status analytics.
 * refreshGeofences and forceRegisterGeofences both go through registerGeofences. It runs
 * createTravelGeofences on the io scheduler, which reads the triggers and the last saved snapshot
 * from the encrypted repository. It then hands the built request to the GeofencingClient on the ui
 * scheduler. The snapshot is written back only after the client reports success, and transitions
 * reach GeofenceBroadcastReceiver through one shared PendingIntent.
 */
package app.geofence2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import analytics.AnalyticsTracker
import app.common.AppException
import app.common.SchedulerProvider
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.geofence.TripDataSource
import app.geofence.UserTripStatus
import app.security.EncryptedRepository
import app.time.TimeSource
import au.com.valrevan.geofence.receiver.GeofenceBroadcastReceiver
import au.com.valrevan.repository.trip.model.GeofenceTrigger
import timber.log.Timber
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import geofence.GeofenceOverseasEvent
import geofence.GeofenceReturnFromOverseasEvent
import log.logError
import io.reactivex.Scheduler
import io.reactivex.Single

class GeofenceTripRepositoryImpl(
    private val tripRepository: TripDataSource,
    private val scheduler: SchedulerProvider,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val context: Context,
    private val encryptedRepository: EncryptedRepository,
    private val kronosRepository: TimeSource,
    private val featureFlagManager: StateSource,
) : GeofenceStore {

    companion object {
        private val pendingIntentFlags: Int

        init {
            val flags = PendingIntent.FLAG_UPDATE_CURRENT
            // From Android 12 (API 31), a PendingIntent must state its mutability or creation
            // throws, so FLAG_MUTABLE is added there.
            pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags or PendingIntent.FLAG_MUTABLE
            } else {
                flags
            }
        }
    }

    private val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

    /**
     * Built on first registration and then reused for every addGeofences call; with request code 0
     * and FLAG_UPDATE_CURRENT, a matching broadcast PendingIntent is updated rather than
     * duplicated.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(context, 0, intent, pendingIntentFlags)
    }

    private fun buildGeofenceRequest(geofenceTriggers: List<GeofenceTrigger>): GeofencingRequest {
        // Maps each trigger to a circular geofence keyed by its identifier. Dwell seconds become
        // milliseconds, so 600 s gives 600,000 ms, and a trigger without one uses 75 minutes
        // (4,500,000 ms). Each geofence expires after 365 days.
        val geofences = geofenceTriggers.map { trigger ->
            val dwell = trigger.dwellTimeSeconds?.toInt()?.times(1000) ?: 75 * 60 * 1000
            Geofence.Builder()
                .setRequestId(trigger.identifier)
                .setCircularRegion(trigger.latitude, trigger.longitude, trigger.radiusInMeters)
                // enter, exit and dwell transitions
                .setTransitionTypes(7)
                .setLoiteringDelay(dwell)
                .setExpirationDuration(365L * 24 * 60 * 60 * 1000)
                .build()
        }
        return GeofencingRequest.Builder()
            // initial trigger on enter and dwell
            .setInitialTrigger(5)
            .addGeofences(geofences)
            .build()
    }

    /**
     * Emits a request only when a sync is needed; every other case becomes an AppException error,
     * which registerGeofences just logs. The order of the when branches means force cannot
     * override disabled tracking or an empty trigger list.
     */
    private fun createTravelGeofences(force: Boolean): Single<GeofenceRequest> {
        return tripRepository.isTravelTracking()
            .flatMap { isGeoFencingOn ->
                val geofences = tripRepository.getGeofenceTriggers()

                val defaultValue = GeofenceList()
                // Falls back to an empty list saved at time 0, so on a first run it differs from
                // any non-empty trigger list and also counts as expired.
                val savedGeofenceList = encryptedRepository.getOrDefault(
                    GeofenceList::class.java, "travel_geofences_registeres", defaultValue
                )
                val currentTime = kronosRepository.nowMillis()
                // Resyncs after 90 days. The 90L keeps the product in Long, since 90 * 86,400,000
                // = 7,776,000,000 would overflow Int; with a save time of 0, any now above
                // 7,776,000,000 ms needs a sync.
                val after3months = currentTime > savedGeofenceList.timeSaved + 90L * 86_400_000
                // List equality is element by element and order-sensitive, so a reordered trigger
                // list counts as changed.
                val sameList = savedGeofenceList.list == geofences
                val needSync = force || after3months || !sameList

                when {
                    !isGeoFencingOn -> Single.error(AppException("isGeoFencingOn"))
                    geofences.isEmpty() -> Single.error(AppException("no geo fences"))
                    // The new snapshot carries the current time, so the 90-day window restarts
                    // only once this registration succeeds and is saved.
                    needSync -> {
                        Single.just(
                            GeofenceRequest(
                                savedGeofenceList.copy(
                                    list = geofences,
                                    timeSaved = currentTime
                                ),
                                buildGeofenceRequest(geofences)
                            )
                        )
                    }
                    else -> Single.error(AppException("no geofences to syncTrip"))
                }
            }.subscribeOn(scheduler.ioScheduler)
    }

    private fun registerGeofences(force: Boolean) {
        createTravelGeofences(force)
            .observeOn(uiScheduler)
            .subscribe({ request ->
                Timber.d("Adding geofences")
                // addGeofences throws SecurityException synchronously when location permission is
                // missing, so that case is caught and logged here instead of escaping the success
                // callback.
                try {
                    geofencingClient
                        .addGeofences(request.geofenceRequest, geofencePendingIntent)
                        .addOnSuccessListener {
                            // Saved only on success, so after a failed add the old snapshot stays
                            // and the next refresh sees a different list and tries again.
                            encryptedRepository.putValue("travel_geofences_registeres", request.geofenceList)
                            Timber.d("Added geofences")
                        }
                        .addOnFailureListener {
                            Timber.e(it, "Failed to add geofences")
                            analytics.logException(it)
                        }
                } catch (securityException: SecurityException) {
                    securityException.logError("GeofenceTripRepositoryImpl", "Add geofence should not be reachable without location permissions", analytics)
                }
            }, {
                Timber.e(it)
            })

        // Subscribes to trip status on every call, alongside the registration. Completed logs a
        // return-from-overseas event and Ready logs an overseas event, each once with false and
        // again with true when the extra-analytics flag is allowed; other statuses do nothing.
        tripRepository.observeUserTripStatus()
            .observeOn(uiScheduler)
            .subscribe({ userTripStatus ->
                if (userTripStatus == UserTripStatus.Completed) {
                    analytics.trackEvent(GeofenceReturnFromOverseasEvent(false))
                    if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                        analytics.trackEvent(GeofenceReturnFromOverseasEvent(true))
                    }
                } else if (userTripStatus == UserTripStatus.Ready) {
                    analytics.trackEvent(GeofenceOverseasEvent(false))
                    if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                        analytics.trackEvent(GeofenceOverseasEvent(true))
                    }
                } else if (userTripStatus == UserTripStatus.Started || userTripStatus == UserTripStatus.Paused) {
                    // NO OP
                } else if (userTripStatus == UserTripStatus.Cancelled) {
                    // NO OP
                } else {
                    // NO OP
                }
            }, {
                Timber.e(it)
            })
    }

    /**
     * Registers only when the triggers changed or the snapshot is over 90 days old.
     */
    override fun refreshGeofences() {
        registerGeofences(false)
    }

    /**
     * Re-registers even when the saved snapshot matches, but still not when tracking is off or
     * there are no triggers.
     */
    override fun forceRegisterGeofences() {
        registerGeofences(true)
    }

}
