/*
 * Builds the main settings presenter. It reads feature flags once to decide whether device
 * management and change password are shown, then passes those results and the repositories to
 * AccountSettingsPresenter.
 */
package app.settings.di

import account.settings.AccountSettingsPresenter
import account.settings.SettingsPresenter2
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.featureflags.FeatureFlag
import app.common.StateSource
import app.location.LocationConsent
import app.notification2.NotificationRepository
import app.wallpaper.WallpaperRepository
import io.reactivex.Scheduler

class SettingsPresenterFactory {

    fun createPresenter(notificationRepository: NotificationRepository,
                        accountsRepository: AccountRepository,
                        scheduler: Scheduler,
                        analytics: AnalyticsTracker,
                        userModel: UserRepository,
                        errorHandler: DefaultErrorHandler,
                        featureFlagManager: StateSource,
                        locationPermissionRepository: LocationConsent,
                        wallpaperRepository: WallpaperRepository
                        ): SettingsPresenter2 {

        // device management is offered only while browser registration is off
        val showDeviceManagement = featureFlagManager.isAllowed(FeatureFlag.DEVICE_MANAGEMENT.key)
                && !featureFlagManager.isAllowed(FeatureFlag.BROWSER_REGISTRATION.key)
        // Unlike the device management flag, this one is used as read, with no other flag
        // involved.
        val isChangePasswordActive = featureFlagManager.isAllowed(FeatureFlag.CHANGE_PASSWORD.key)


        // Only the resulting booleans are passed, not the StateSource, so later flag changes do
        // not reach this presenter. For example, with DEVICE_MANAGEMENT and BROWSER_REGISTRATION
        // both allowed, showDeviceManagement is false; with only DEVICE_MANAGEMENT allowed, it is
        // true.
        return AccountSettingsPresenter(notificationRepository,
                accountsRepository,
                scheduler,
                analytics,
                userModel,
                errorHandler,
                showDeviceManagement,
                isChangePasswordActive,
                locationPermissionRepository,
                wallpaperRepository)
    }
}
