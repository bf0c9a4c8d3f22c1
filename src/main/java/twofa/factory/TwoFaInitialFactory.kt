/*
 * Builds a new email entry presenter on each call from the scheduler, user repository and
 * analytics tracker passed in; the factory holds no state.
 */
package twofa.factory

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.twofa.presenter.BaseEmailPresenter
import app.twofa.presenter.EmailEntryPresenter
import io.reactivex.Scheduler

class TwoFaInitialFactory {
    fun createPresenter(scheduler: Scheduler, userModel: UserRepository, analytics: AnalyticsTracker): BaseEmailPresenter {
        return EmailEntryPresenter(scheduler, userModel, analytics)
    }
}
