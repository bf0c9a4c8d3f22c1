/*
 * Confirms device deactivation through the repository. When the confirmed list contains the device
 * whose installationId matches this handler's, it also deregisters that device through
 * DeviceLookup. The three optional constructor values default to null, which turns that extra step
 * off.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.mfa.MfaDetailsResult
import io.reactivex.Single

class DeviceDeregisterActivity(
    private val repository: MfaRepository,
    private val deviceLookup: DeviceLookup? = null,
    private val deviceId: String? = null,
    private val installationId: String? = null
) : MfaActivityHandler<DeactivateDevicesRequestDto> {

    override val activityType = "DEVICE_DEREGISTER"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<DeactivateDevicesRequestDto> {
        return repository.confirmDeactivateDevices(identity, rsaToken)
            .flatMap { dto ->
                val current = dto.devices?.firstOrNull { it.installationId == installationId }
                // All four checks must pass; otherwise the confirmed dto is emitted unchanged.
                if (current != null && deviceLookup != null && deviceId != null && installationId != null) {
                    // onErrorComplete swallows a failed deregistration, and toSingleDefault
                    // re-emits the same dto. So a deregistration error still lets confirm succeed.
                    deviceLookup.deviceDeregistration(deviceId).onErrorComplete().toSingleDefault(dto)
                } else {
                    Single.just(dto)
                }
            }
    }

    override fun getDetails(activityId: String): Single<MfaDetailsResult<DeactivateDevicesRequestDto>> =
            repository.fetchDeactivateDevicesDetails(activityId)
}
