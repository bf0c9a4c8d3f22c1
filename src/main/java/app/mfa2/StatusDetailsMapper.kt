package app.mfa2

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.Status

/**
 * Pairs the status fixed at construction with each details result.
 */
internal class StatusDetailsMapper(private val status: Status) : (MfaDetailsResult) -> MfaChallengePresenter.ActionDetailsResult {
    override fun invoke(it: MfaDetailsResult): MfaChallengePresenter.ActionDetailsResult = MfaChallengePresenter.ActionDetailsResult(status, it)
}
