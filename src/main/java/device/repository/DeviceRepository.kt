package device.repository

import au.com.valrevan.device.management.repository.model.Device
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Device Repository Interface
 */
interface DeviceRepository {
    /**
     * Method to get list of devices
     *
     * @param onlyVerified Whether to return only verified devices
     * @param includeDetails retrieve device details..
     * @return List of registered devices
     */
    fun getDevices(onlyVerified: Boolean = true, includeDetails: Boolean = false): Single<List<Device>>

    /**
     * Method to deregister an device.
     *
     * @param installIds List of ids of the device to be deregistered
     * @param source the source of the request
     * @return success status
     */
    fun deregister(installIds: List<String>, source: String?): Completable

    /**
     * Checks whether any verified device has an authenticator
     */
    fun isAuthenticatorInstalled(): Single<Boolean>
}
