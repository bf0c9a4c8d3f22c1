/*
 * Error mapper for a status request. Handled errors are passed on unchanged, and any other error
 * becomes a PENDING status.
 */
package app.mfa2

import com.valrevan.service.api.mfa.Status
import io.reactivex.Single
import io.reactivex.SingleSource

internal class StatusErrorMapper(private val presenter: MfaChallengePresenter<*>) : (Throwable) -> SingleSource<out Status> {
    override fun invoke(it: Throwable): SingleSource<out Status> =
        if (presenter.isHandledErrorOf(it)) Single.error(it) else Single.just(Status.PENDING)
}
