package app.mfa2

import com.valrevan.service.api.mfa.MfaService
import app.errors.ServiceErrorException
import p00.v_2
import p00.z_2

/**
 * An empty list becomes a ServiceErrorException failure; a non-empty list passes through
 * unchanged.
 */
internal object ChallengeListMapper : (List<MfaService.ChallengeType>) -> z_2<out List<MfaService.ChallengeType>> {
    override fun invoke(it: List<MfaService.ChallengeType>): z_2<out List<MfaService.ChallengeType>> =
        if (it.isEmpty()) v_2.x(ServiceErrorException()) else v_2.I(it)
}
