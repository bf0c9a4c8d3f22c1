/*
 * Handles the BROWSER_REGISTRATION activity, whose results are browser registration request
 * details. Both operations are one-line delegations to MfaRepository, and the class keeps no state
 * besides the repository reference.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.BrowserRegisterRequestDetails
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.MfaDetailsResult
import io.reactivex.Single

class BrowserRegistrationActivity(private val repository: MfaRepository) : MfaActivityHandler<BrowserRegisterRequestDetails> {

    override val activityType = "BROWSER_REGISTRATION"

    /**
     * rsaToken may be null and is passed on as it is.
     */
    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<BrowserRegisterRequestDetails> =
            repository.confirmBrowserRegister(identity, rsaToken)

    override fun getDetails(activityId: String): Single<MfaDetailsResult<BrowserRegisterRequestDetails>> =
            repository.fetchBrowserRegisterDetails(activityId)
}
