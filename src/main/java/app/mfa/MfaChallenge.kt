/*
 * Turns any response with a non-null activityId into an MfaActivityAction error; other responses
 * pass through unchanged.
 */
package app.mfa

import com.valrevan.service.api.mfa.model.MfaChallengeRequired
import io.reactivex.Single

fun <T: MfaChallengeRequired> Single<T>.attachMfaAction(
    mfaAction: String
): Single<T> =
    this.flatMap {
        it.activityId?.let { Single.error<T>(MfaActivityAction(it, mfaAction)) } ?: Single.just(it)
    }
