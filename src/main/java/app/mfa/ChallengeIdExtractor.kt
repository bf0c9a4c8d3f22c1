/*
 * Gets the challenge id from an activity. A BasicActivity yields its id, and any other activity
 * fails with an AppException.
 */
package app.mfa

import app.common.AppException

import app.reactive.toSingle

import io.reactivex.Single
import io.reactivex.SingleSource

internal object ChallengeIdExtractor : (MfaActivity) -> SingleSource<out String> {
    override fun invoke(it: MfaActivity): SingleSource<out String> = it.run {
        if (it is MfaActivity.BasicActivity) it.id.toSingle()
        else Single.error<String>(AppException("challengeId can not be null"))
    }
}
