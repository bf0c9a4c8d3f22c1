/*
 * Builds a DeviceListPresenter by passing the given collaborators straight to
 * DeviceListPresenterImpl. It unwraps the DeviceId to its deviceId value and creates a new
 * DeviceItemMapperImpl from the context.
 */
package app.feedback.factory2

import android.content.Context
import app.account.UserAccountManager
import app.auth.UserRepository
import app.token.TokenProvider
import analytics.AnalyticsTracker
import devicemanagement.DeviceListPresenter
import devicemanagement.DeviceListPresenterImpl
import device.DeviceId
import device.items.DeviceItemMapperImpl
import device.repository.DeviceRepository
import io.reactivex.Scheduler

class DeviceManagementFactory {

    /**
     * Each call returns a fresh presenter with its own mapper, and the arguments go to
     * DeviceListPresenterImpl in the positional order shown.
     */
    fun create(
        deviceManagementRepository: DeviceRepository,
        userRepository: UserRepository,
        userAccountRepository: UserAccountManager,
        uiScheduler: Scheduler,
        deviceId: DeviceId,
        analytics: AnalyticsTracker,
        context: Context,
        rsaRepository: TokenProvider
    ): DeviceListPresenter = DeviceListPresenterImpl(
        deviceManagementRepository,
        userRepository,
        userAccountRepository,
        uiScheduler,
        deviceId.deviceId,
        DeviceItemMapperImpl(context),
        analytics,
        rsaRepository
    )
}
