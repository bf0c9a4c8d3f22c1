/*
 * Reacts to each MFA challenge-required event by invalidating the "updateUserEmail" entry of the
 * repository's cache dependency manager.
 */
package app.auth

import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto

class EmailUpdateTrigger(
    private val repository: AuthUserRepository
) : (MfaChallengeRequiredDto) -> Unit {

    override fun invoke(event: MfaChallengeRequiredDto) {
        onMfaChallengeRequired(event)
    }

    private fun onMfaChallengeRequired(dto: MfaChallengeRequiredDto) {
        // The event's fields are not read.
        repository.mCacheDependencyManager.invalidate("updateUserEmail")
    }
}
