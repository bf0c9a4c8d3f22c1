/*
 * Delegates confirmation and detail lookup for one MFA activity type to repository methods and
 * returns their Single results unchanged.
 */
package app.mfa3

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import app.mfa.MfaRepository
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import io.reactivex.Single

class TermDepositAccountOpeningHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {

    override val activityType: String = "TD_ACCOUNT_OPENING"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {
        // confirm and getDetails are both typed on the same wrapper DTO, which is also the
        // handler's MfaActivityHandler type argument.
        return repository.confirmTermDepositAccountOpening(identity, rsaToken)
    }

    override fun getDetails(activityId: String): Single<MfaDetailsResult<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>> {
        return repository.fetchTermDepositAccountOpeningDetails(activityId)
    }

}
