/*
 * Builds the presenters for the security-settings list, login history and authenticator screens
 * from repositories passed in by the caller. The list presenter's behaviour also depends on three
 * feature flags. They are read from the state source when the presenter is created and passed in
 * as fixed values. Every method creates a new instance, and the provider holds no state.
 */
package app.di.security

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.notification2.NotificationRepository
import app.registeredapps.ConnectedDevicesPresenter3
import app.registeredapps.LoginHistoryPresenter
import app.registeredapps.SecuritySettingsBasePresenter
import app.registeredapps.SecuritySettingsBasePresenter2
import app.time.TimeSource
import app.common.StateSource
import au.com.valrevan.banking.securitysettings.presenter.SecuritySettingsListPresenterImpl
import au.com.valrevan.banking.securitysettings.presenter.SecuritySettingsScreenPresenter
import authenticator.AuthAppProvider
import cdr.CdrRepository
import device.DeviceId
import device.repository.DeviceRepository
import app.featureflags.FeatureFlag
import io.reactivex.Scheduler
import securitysettings.data.SecuritySettingsDataSource

class SecuritySettingsListProvider {
    /**
     * Unwraps deviceId.deviceId at creation and passes it on. The LoginHistoryPresenter it builds
     * is returned as ConnectedDevicesPresenter3.
     */
    fun createTrustedBrowsersPresenter(securitySettingsRepository: SecuritySettingsDataSource, deviceManagementRepository: DeviceRepository, deviceId: DeviceId, channelServiceErrorHandler: DefaultErrorHandler, uiScheduler: Scheduler, analytics: AnalyticsTracker): ConnectedDevicesPresenter3 {
        return LoginHistoryPresenter(securitySettingsRepository, deviceManagementRepository, deviceId.deviceId, channelServiceErrorHandler, uiScheduler, analytics)
    }

    fun createSecuritySettingsListPresenter(notificationRepository: NotificationRepository, deviceManagementRepository: DeviceRepository, securitySettingsRepository: SecuritySettingsDataSource, kronosRepository: TimeSource, userRepository: UserRepository, cdrRepository: CdrRepository, authenticatorSetupRepository: AuthAppProvider, featureFlagManager: StateSource, channelServiceErrorHandler: DefaultErrorHandler, uiScheduler: Scheduler, analytics: AnalyticsTracker): SecuritySettingsBasePresenter2 {
        // Each flag is read once here. A flag that changes later does not reach a presenter that
        // already exists.
        val cdrFlag = featureFlagManager.isAllowed(FeatureFlag.CDR.key)
        val connectFlag = featureFlagManager.isAllowed(FeatureFlag.VALREVAN_CONNECT.key)
        val removalFlag = featureFlagManager.isAllowed(FeatureFlag.STANDARD_SECURITY_LEVEL_REMOVAL.key)
        // The flags are passed by position in the order connect, removal, CDR. That differs from
        // the order they are read in, so any change must follow the constructor's parameter order.
        return SecuritySettingsListPresenterImpl(notificationRepository, deviceManagementRepository, securitySettingsRepository, kronosRepository, userRepository, cdrRepository, authenticatorSetupRepository, channelServiceErrorHandler, connectFlag, removalFlag, cdrFlag, uiScheduler, analytics)
    }

    /**
     * Unlike the other builders here, this presenter receives no error handler.
     */
    fun createAuthenticatorPresenter(notificationRepository: NotificationRepository, securitySettingsRepository: SecuritySettingsDataSource, authenticatorSetupRepository: AuthAppProvider, uiScheduler: Scheduler, analytics: AnalyticsTracker): SecuritySettingsBasePresenter {
        return SecuritySettingsScreenPresenter(notificationRepository, securitySettingsRepository, authenticatorSetupRepository, uiScheduler, analytics)
    }
}
