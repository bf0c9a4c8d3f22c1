package app.settings.di

import account.settings.LocationPermissionPresenter
import account.settings.SettingsPresenter
import analytics.AnalyticsTracker
import app.location.LocationConsent
import p00.u_2

class LocationServicesModule {

    /**
     * Callers see the presenter only as SettingsPresenter, never as LocationPermissionPresenter.
     */
    fun provideLocationServicesPresenter(
        locationPermissionRepository: LocationConsent,
        analytics: AnalyticsTracker,
        uiScheduler: u_2
    ): SettingsPresenter =
        LocationPermissionPresenter(locationPermissionRepository, analytics, uiScheduler)

}
