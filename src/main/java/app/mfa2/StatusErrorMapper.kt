package app.mfa2

import com.valrevan.service.api.mfa.Status
import p00.v_2
import p00.z_2

/**
 * Errors the presenter handles are passed on; any other error is read as PENDING.
 */
internal class StatusErrorMapper(private val presenter: MfaChallengePresenter) : (Throwable) -> z_2<out Status> {
    override fun invoke(it: Throwable): z_2<out Status> =
        if (presenter.isHandledErrorOf(it)) v_2.x(it) else v_2.I(Status.PENDING)
}
