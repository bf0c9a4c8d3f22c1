package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipDto

/**
 * The same handler for the different AIP actions; the [activityType] is the action passed in.
 */
class AipActionHandler(
    private val repository: MfaRepository,
    aipAction: String
    // there are no additional details so just pass empty dtos
) : MfaActivityHandler<MfaAoAipDto> {

    // the type of action required
    override val activityType = aipAction

    /**
     * The generic confirm call carries no AIP data, so an empty MfaAoAipDto is supplied; real
     * details come only from getDetails.
     */
    override fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ) = repository.confirm(identity, rsaToken).toSingleDefault(MfaAoAipDto())

    override fun getDetails(
        activityId: String
    ) = repository.getAoAip(activityId)
}
