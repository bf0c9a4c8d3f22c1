/*
 * Supplies the location services settings screen with a LocationPermissionPresenter built from the
 * consent source, analytics and UI scheduler, typed as SettingsPresenter.
 */
package app.settings.di

import account.settings.LocationPermissionPresenter
import account.settings.SettingsPresenter
import analytics.AnalyticsTracker
import app.location.LocationConsent
import io.reactivex.Scheduler

class LocationServicesModule {

    fun provideLocationServicesPresenter(
        locationPermissionRepository: LocationConsent,
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler
    ): SettingsPresenter =
        LocationPermissionPresenter(locationPermissionRepository, analytics, uiScheduler)

}
