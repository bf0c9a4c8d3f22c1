package twofa.factory

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.twofa.presenter.BaseEmailPresenter
import app.twofa.presenter.EmailEntryPresenter
import p00.u_2

class TwoFaInitialFactory {
    /**
     * Always builds an EmailEntryPresenter; callers only see the BaseEmailPresenter type.
     */
    fun createPresenter(scheduler: u_2, userModel: UserRepository, analytics: AnalyticsTracker): BaseEmailPresenter {
        return EmailEntryPresenter(scheduler, userModel, analytics)
    }
}
