/*
 * Connects one MFA activity type to the repository's confirm and details methods for it, with no
 * transformation of inputs or results.
 */
package app.mfa3

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import app.mfa.MfaRepository
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsDto
import io.reactivex.Single

class DeviceVerificationHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaVerifyDeviceActivityDetailsDto> {

    override val activityType: String = "DEVICE_VERIFICATION"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<MfaVerifyDeviceActivityDetailsDto> {
        return repository.confirmVerifyDevice(identity, rsaToken)
    }


    /**
     * The MfaDetailsResult comes straight from the repository, and nothing here sets tasks,
     * authorisation or status on it as the DTT handler does.
     */
    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaVerifyDeviceActivityDetailsDto>> {
        return repository.fetchVerifyDeviceDetails(activityId)
    }

}
