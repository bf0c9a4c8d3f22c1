/*
 * Keeps a possibly null two-factor status, a mobile number and a question list, and hands them,
 * with the repository, scheduler and analytics from each call, to a new mobile verification
 * presenter.
 */
package twofa.factory

import app.mfa.MfaRepository
import app.twofa.presenter.BaseMobileVerificationPresenter
import app.twofa.presenter.MobileVerificationPresenter
import analytics.AnalyticsTracker
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import io.reactivex.Scheduler

class TwoFaQuestionsFactory(private val userTwoFaStatus: String?, private val mMobileNumber: String, private val questions: List<TwoFaQuestion>) {
    fun createPresenter(scheduler: Scheduler, mfaRepository: MfaRepository, analytics: AnalyticsTracker) : BaseMobileVerificationPresenter {
        return MobileVerificationPresenter(mfaRepository, scheduler, userTwoFaStatus, mMobileNumber, questions, analytics)
    }

}
