/*
 * Builds the two presenters for connected devices from dependencies passed in by the caller. Each
 * call creates a new presenter and keeps no state in the provider. The list presenter also gets
 * the user, account and token sources. The manage presenter gets only the device repository, the
 * device identifier, the error handler, the scheduler and analytics.
 */
package app.di.security

import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.registeredapps.ConnectedDevicesPresenter
import app.registeredapps.ConnectedDevicesPresenter2
import app.registeredapps.SecuritySettingsPresenter
import app.registeredapps.SecuritySettingsPresenter2
import app.token.TokenProvider
import device.DeviceId
import device.repository.DeviceRepository
import io.reactivex.Scheduler

class DevicePresenterProvider {

    /**
     * Passes the value from deviceId.deviceId, read once at creation, rather than the
     * DeviceId object.
     */
    fun createConnectedDevicesPresenter(deviceManagementRepository: DeviceRepository, userRepository: UserRepository, userAccountRepository: UserAccountManager, rsaRepository: TokenProvider, deviceId: DeviceId, channelServiceErrorHandler: DefaultErrorHandler, uiScheduler: Scheduler, analytics: AnalyticsTracker): SecuritySettingsPresenter {
        return ConnectedDevicesPresenter(deviceManagementRepository, userRepository, userAccountRepository, rsaRepository, deviceId.deviceId, channelServiceErrorHandler, uiScheduler, analytics)
    }

    /**
     * Unlike the list presenter, this one receives the whole DeviceId object, so it reads the
     * identifier itself whenever it uses it.
     */
    fun createDeviceManagePresenter(deviceManagementRepository: DeviceRepository, deviceId: DeviceId, channelServiceErrorHandler: DefaultErrorHandler, uiScheduler: Scheduler, analytics: AnalyticsTracker): SecuritySettingsPresenter2 {
        return ConnectedDevicesPresenter2(deviceManagementRepository, deviceId, channelServiceErrorHandler, uiScheduler, analytics)
    }

}
