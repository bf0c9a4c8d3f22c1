/*
 * Returns a copy of a ChallengePreference with challengeType replaced by the type given at
 * construction, leaving availableOptions unchanged.
 */
package app.mfa2

import com.valrevan.service.api.mfa.MfaService

internal class ChallengePreferenceUpdater(private val type: MfaService.ChallengeType) : (ChallengePreference) -> ChallengePreference {
    override fun invoke(it: ChallengePreference): ChallengePreference = it.copy(challengeType = type)
}
