/*
 * Reads, filters and deregisters devices through the device management service, running each
 * request on the IO scheduler. getDevices maps the returned DTOs to Device models and, when only
 * verified devices are requested, passes them through DeviceFilter. isAuthenticatorInstalled
 * builds on getDevices with details included. deregister reads a feature flag on every call to
 * choose the API version and wraps the delete in an MFA step.
 */
package device.repository

import analytics.AnalyticsTracker
import app.common.SchedulerProvider
import app.common.StateSource
import app.device.mapping.DeviceMapper
import app.mfa.attachMfaAction
import au.com.valrevan.device.management.repository.model.Device
import com.valrevan.service.api.devicemanagement.DeviceManagementService
import com.valrevan.service.api.devicemanagement.model.DeviceDto
import device.filter.DeviceFilter
import log.logError
import io.reactivex.Completable
import io.reactivex.Single

class DeviceRepositoryImpl(
    private val deviceManagementService: DeviceManagementService,
    private val requestScheduler: SchedulerProvider,
    private val featureFlagManager: StateSource,
    private val useV2ApiFlagName: String,
    private val analytics: AnalyticsTracker
) : DeviceRepository {

    override fun deregister(installIds: List<String>, source: String?): Completable {
        val deleteAction = deviceManagementService.deleteDevice(
            isUseV2Api(),
            installIds,
            source
        )
        // ignoreElement drops the response value, so callers see only completion or an error.
        return deleteAction
            .attachMfaAction(DEVICE_DEREGISTER)
            .ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun isAuthenticatorInstalled(): Single<Boolean> =
        getDevices(
            onlyVerified = true,
            includeDetails = true
        ).map {
            it.mapToBoolean()
        }.onErrorReturn {
            it.logError(
                TAG,
                "Error checking if authenticator is installed",
                analytics
            )
            // Any error is logged and then reported as true rather than passed on to the
            // subscriber.
            true
        }

    override fun getDevices(onlyVerified: Boolean, includeDetails: Boolean): Single<List<Device>> {
        val deviceMapper = DeviceMapper()

        return deviceManagementService
            .getDevices(onlyVerified, includeDetails)
            .map {
                it.mapToDeviceList(deviceMapper)
            }.map {
                // onlyVerified is sent to the service and, when true, also applied again locally
                // through DeviceFilter; when false, the mapped list is returned unchanged.
                it.filterVerifiedDevices(onlyVerified)
            }.subscribeOn(requestScheduler.ioScheduler)
    }

    private fun isUseV2Api(): Boolean = featureFlagManager.isAllowed(useV2ApiFlagName)

    private fun List<DeviceDto>.mapToDeviceList(deviceMapper: DeviceMapper): List<Device> =
        this.map { deviceMapper.toDevice(it) }

    private fun List<Device>.filterVerifiedDevices(onlyVerified: Boolean): List<Device> =
        if (onlyVerified) DeviceFilter.filterDevices(this) else this

    /**
     * Gives true as soon as one device has an authenticator; an empty list gives false.
     */
    private fun List<Device>.mapToBoolean() = this.find { it.hasAuthenticator() } != null

    companion object {
        private const val TAG = "DeviceManagementRepositoryImpl"
        private const val DEVICE_DEREGISTER = "DEVICE_DEREGISTER"
    }
}
