package app.mfa3

import io.reactivex.Completable

/**
 * Deregisters a device after its deactivation has been confirmed.
 */
interface DeviceLookup {
    /**
     * Completes when deregistration finishes. DeviceDeregisterActivity ignores its errors.
     */
    fun deviceDeregistration(deviceId: String): Completable
}
