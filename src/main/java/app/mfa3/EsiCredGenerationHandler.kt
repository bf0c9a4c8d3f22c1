package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiDto

class EsiCredGenerationHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<MfaAoEsiDto> {
    override val activityType = "ESI_CRED_GENERATION"

    // the confirm call has no response body, so an empty dto is emitted
    override fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ) = repository.confirm(identity, rsaToken).toSingleDefault(MfaAoEsiDto())

    /**
     * Details come from getAoEsi keyed by activityId, while confirm uses the generic
     * repository.confirm shared with the AIP and pension handlers.
     */
    override fun getDetails(activityId: String) = repository.getAoEsi(activityId)
}
