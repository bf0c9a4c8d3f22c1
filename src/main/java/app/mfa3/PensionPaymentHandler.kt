package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionDto

class PensionPaymentHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaAoPensionDto> {

    /**
     * A getter returns the same constant on every read; unlike the other handlers, no backing
     * field holds the type.
     */
    override val activityType: String
        get() = "PENSION_PAYMENT"

    // the confirm call has no response body, so an empty dto is emitted
    override fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ) = repository.confirm(identity, rsaToken).toSingleDefault(MfaAoPensionDto())

    override fun getDetails(activityId: String) = repository.getAoPension(activityId)
}
