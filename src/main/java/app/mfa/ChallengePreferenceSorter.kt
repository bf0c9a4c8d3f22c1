/*
 * Turns a preference list into challenge types ordered by ascending priority. A null data list
 * gives an empty list.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.MfaPreferenceListWrapperDto


internal object ChallengePreferenceSorter : (MfaPreferenceListWrapperDto) -> List<MfaService.ChallengeType> {
    override fun invoke(it: MfaPreferenceListWrapperDto): List<MfaService.ChallengeType> {
        val allChallengeTypes = MfaService.ChallengeType.values()
        // Preferences without a priority or with an unknown challenge type are dropped
        return it.data?.mapNotNull { dto ->
            if (dto.priority == null) return@mapNotNull null
            // A preference is kept only when some ChallengeType id equals its challengeType.
            allChallengeTypes.find { it.id == dto.challengeType }?.let {
                MfaRepositoryImpl.PrioritisedChallengeType(dto.priority!!, it)
            }
        }?.sortedWith(ChallengeTypePriorityComparator())?.map {
            // The sort is stable and distinct keeps the first occurrence. For example,
            // PUSH_NOTIFICATION at 3, Q_AND_A at 2 and PUSH_NOTIFICATION at 1 give
            // PUSH_NOTIFICATION, Q_AND_A.
            it.challengeType
        }?.let { it.distinct() } ?: listOf()
    }
}
