package app.mfa2

import com.valrevan.service.api.mfa.Status
import p00.v_2
import p00.z_2
import app.reactive.toSingle

/**
 * Errors the presenter handles are passed on. Any other error yields a result with the fixed
 * status and null details.
 */
internal class StatusErrorFallback(private val presenter: MfaChallengePresenter, private val status: Status) : (Throwable) -> z_2<out MfaChallengePresenter.ActionDetailsResult> {
    override fun invoke(it: Throwable): z_2<out MfaChallengePresenter.ActionDetailsResult> =
        if(presenter.isHandledErrorOf(it)) v_2.x(it)
        else MfaChallengePresenter.ActionDetailsResult(status, null).toSingle()
}
