/*
 * Handles the security preference update MFA activity, forwarding the identity and optional rsa
 * token to the repository on confirm and fetching the pending update by activity id.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto

class SecurityPreferenceHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<SecurityPreferenceUpdateDto> {

    /**
     * Fixed type string that identifies this activity in requests.
     */
    override val activityType = "UPDATE_SECURITY_PREFERENCE"

    override fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ) = repository.confirmSecurityPreferenceUpdate(identity, rsaToken)

    override fun getDetails(
        activityId: String
    ) = repository.fetchSecurityPreferenceUpdateDetails(activityId)
}
