/*
 * Background work that reads the user's trip status once and records a geofence analytics event
 * for it. For Ready it tracks an overseas event, and for Completed a return-from-overseas event.
 * The result is then turned into a successful Result whose output data holds a boolean.
 */
package au.com.valrevan.trip.worker

import analytics.AnalyticsTracker
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import au.com.valrevan.MBankingApplication
import app.common.StateSource
import app.featureflags.FeatureFlag
import geofence.GeofenceOverseasEvent
import geofence.GeofenceReturnFromOverseasEvent
import io.reactivex.Single
import javax.inject.Inject
import app.geofence.TripDataSource
import app.geofence.UserTripStatus

class CheckUserCountryWorker(
    appContext: Context,
    params: WorkerParameters
) : RxWorker(appContext, params) {

    @Inject
    lateinit var tripRepository: TripDataSource

    @Inject
    lateinit var featureFlagManager: StateSource

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun createWork(): Single<ListenableWorker.Result> {
        (applicationContext as MBankingApplication).getAppComponent().inject(this)
        return tripRepository.observeUserTripStatus()
            .doOnError { analytics.logException(it) }
            .doOnSuccess { tripStatus ->
                when (tripStatus) {
                    // The false event is always tracked. When the extra-analytics flag is allowed,
                    // a true event follows, so Completed with the flag on tracks two return
                    // events, false then true.
                    UserTripStatus.Completed -> {
                        analytics.trackEvent(GeofenceReturnFromOverseasEvent(false))
                        if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                            analytics.trackEvent(GeofenceReturnFromOverseasEvent(true))
                        }
                    }
                    // Same pattern as Completed: GeofenceOverseasEvent(false), then
                    // GeofenceOverseasEvent(true) when the flag is allowed.
                    UserTripStatus.Ready -> {
                        analytics.trackEvent(GeofenceOverseasEvent(false))
                        if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                            analytics.trackEvent(GeofenceOverseasEvent(true))
                        }
                    }
                    // Paused, Started and Cancelled track nothing.
                    UserTripStatus.Paused -> {
                    }
                    UserTripStatus.Started -> {
                    }
                    UserTripStatus.Cancelled -> {
                    }
                }
            }
            // Errors are only logged; the work always reports success
            .ignoreElement()
            .onErrorComplete()
            .toSingleDefault(true)
            .map { workDataOf("CheckUserCountryWorker" to it) }
            .map { ListenableWorker.Result.success(it) }
    }
}
