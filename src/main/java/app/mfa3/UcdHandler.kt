/*
 * Ties one MFA activity type to two repository calls, passes the inputs through and returns the
 * repository's Single unchanged.
 */
package app.mfa3

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import app.mfa.MfaRepository
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.user.model.UcdDto
import io.reactivex.Single

class UcdHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<UcdDto> {

    override val activityType: String = "UCD"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<UcdDto> {
        // Each method makes a single repository call and adds no error handling, so any error from
        // the repository reaches the caller unchanged.
        return repository.confirmUcd2(identity, rsaToken)
    }

    override fun getDetails(activityId: String): Single<MfaDetailsResult<UcdDto>> {
        return repository.fetchUcdDetails(activityId)
    }

}
