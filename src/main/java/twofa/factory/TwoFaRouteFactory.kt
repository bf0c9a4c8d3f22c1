/*
 * Picks a presenter from the stored status string: when the repository's isRegistered check
 * accepts it, a verification presenter gets the possibly null mobile number; otherwise an intro
 * presenter is built with no arguments.
 */
package twofa.factory

import analytics.AnalyticsTracker
import app.mfa.MfaRepository
import app.twofa.presenter.BaseMfaPresenter
import app.twofa.presenter.MfaIntroPresenter
import app.twofa.presenter.MfaVerificationPresenter
import app.twofa.repository.TwoFaRepository
import io.reactivex.Scheduler

class TwoFaRouteFactory(private val userTwoFaStatus: String, private val mobileNumber: String?) {
    fun createPresenter(scheduler: Scheduler, twoFaRepository: TwoFaRepository, mfaRepository: MfaRepository, analytics: AnalyticsTracker) : BaseMfaPresenter {
        return if (twoFaRepository.isRegistered(userTwoFaStatus)) {
            MfaVerificationPresenter(mfaRepository, scheduler, mobileNumber, analytics)
        } else {
            MfaIntroPresenter()
        }
    }
}
