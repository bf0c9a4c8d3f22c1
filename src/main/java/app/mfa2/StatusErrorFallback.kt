/*
 * Error fallback for a details request. Errors the presenter treats as handled are re-emitted, and
 * any other error is replaced by an ActionDetailsResult with the constructed Status and null
 * details.
 */
package app.mfa2

import com.valrevan.service.api.mfa.Status
import io.reactivex.Single
import io.reactivex.SingleSource
import app.reactive.toSingle

internal class StatusErrorFallback(private val presenter: MfaChallengePresenter<*>, private val status: Status) : (Throwable) -> SingleSource<out MfaChallengePresenter.ActionDetailsResult> {
    override fun invoke(it: Throwable): SingleSource<out MfaChallengePresenter.ActionDetailsResult> =
        if(presenter.isHandledErrorOf(it)) Single.error(it)
        else MfaChallengePresenter.ActionDetailsResult(status, null).toSingle()
}
