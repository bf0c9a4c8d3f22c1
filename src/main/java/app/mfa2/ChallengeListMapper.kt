/*
 * Fails with a ServiceErrorException when the challenge-type list is empty, and otherwise emits
 * the same list as a Single. Downstream flatMap steps therefore only ever see a non-empty list.
 */
package app.mfa2

import com.valrevan.service.api.mfa.MfaService
import app.errors.ServiceErrorException
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ChallengeListMapper : (List<MfaService.ChallengeType>) -> SingleSource<out List<MfaService.ChallengeType>> {
    override fun invoke(it: List<MfaService.ChallengeType>): SingleSource<out List<MfaService.ChallengeType>> =
        if (it.isEmpty()) Single.error(ServiceErrorException()) else Single.just(it)
}
