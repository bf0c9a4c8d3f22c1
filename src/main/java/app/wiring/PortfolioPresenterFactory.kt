/*
 * Creates corporate actions presenters for one account; the account is wrapped once in a subject
 * at construction, and that subject is shared by every presenter the factory returns.
 */
package app.wiring

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.wealth.details.AssetActionsPresenter
import app.wealth.details.CorporateActionsPresenter
import app.wealth.repo.WealthRepository
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

class PortfolioPresenterFactory(private val account: Account) {
  private val accountSubject: BehaviorSubject<Account> = BehaviorSubject.createDefault(account)

  fun createPresenter(
      wealthRepository: WealthRepository,
      uiScheduler: Scheduler,
      ioScheduler: Scheduler,
      analytics: AnalyticsTracker,
      channelServiceErrorHandlerImpl: DefaultErrorHandler,
  ): AssetActionsPresenter {
    // The concrete CorporateActionsPresenter is returned as AssetActionsPresenter, so callers see
    // only that interface.
    return CorporateActionsPresenter(
        wealthRepository,
        accountSubject,
        uiScheduler,
        ioScheduler,
        analytics,
        channelServiceErrorHandlerImpl,
    )
  }
}
