/*
 * Maps a details result to an ActionDetailsResult tagged with the Status fixed at construction.
 * This lets that status travel alongside each mapped result.
 */
package app.mfa2

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.Status
import java.io.Serializable

internal class StatusDetailsMapper(private val status: Status) : (MfaDetailsResult<out Serializable>) -> MfaChallengePresenter.ActionDetailsResult {
    override fun invoke(it: MfaDetailsResult<out Serializable>): MfaChallengePresenter.ActionDetailsResult = MfaChallengePresenter.ActionDetailsResult(status, it)
}
