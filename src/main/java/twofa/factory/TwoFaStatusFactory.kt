/*
 * Passes the stored status string and the call's analytics, two-factor repository, scheduler,
 * token provider (received as rsaRepository) and user repository to a new question presenter.
 */
package twofa.factory

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.token.TokenProvider
import app.twofa.presenter.BaseTwoFaPresenter
import app.twofa.presenter.TwoFaQuestionPresenter
import app.twofa.repository.TwoFaRepository
import io.reactivex.Scheduler

class TwoFaStatusFactory(private val userTwoFastatus: String) {
    fun createPresenter(scheduler: Scheduler, twoFaRepository: TwoFaRepository, rsaRepository: TokenProvider, analytics: AnalyticsTracker, userRepository: UserRepository)
            : BaseTwoFaPresenter {
        return TwoFaQuestionPresenter(analytics, userTwoFastatus, twoFaRepository, scheduler, rsaRepository, userRepository)
    }
}
