/*
 * Builds a LocationPermissionPresenter from the given consent source, analytics tracker and UI
 * scheduler, passing along the enabled flag fixed when the factory was constructed.
 */
package app.schedule

import analytics.AnalyticsTracker
import app.location.LocationConsent
import app.location.permission.LocationPermissionPresenter
import io.reactivex.Scheduler

internal class LocationPermissionFlowFactory(private val enabled: Boolean) {

    fun create(locationPermissionRepository: LocationConsent, analytics: AnalyticsTracker, uiScheduler: Scheduler): LocationPermissionPresenter = LocationPermissionPresenter(
            locationPermissionRepository,
            analytics,
            uiScheduler,
            enabled
    )
}
