package app.mfa3

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import app.mfa.MfaRepository
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import p00.v_2

/**
 * Pure pass-through: confirm and getDetails each map to one repository call. The generic type is
 * the wrapper DTO, so both results carry the wrapper, not its inner details.
 */
class TermDepositAccountOpeningHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {

    override val activityType: String = "TD_ACCOUNT_OPENING"

    override fun confirm(identity: IdentifyMfaNotification, rsaToken: String?): v_2<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {
        return repository.confirmTermDepositAccountOpening(identity, rsaToken)
    }

    override fun getDetails(activityId: String): v_2<MfaDetailsResult<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>> {
        return repository.fetchTermDepositAccountOpeningDetails(activityId)
    }

}
