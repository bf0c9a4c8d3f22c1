package app.wiring

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.wealth.details.AssetActionsPresenter
import app.wealth.details.CorporateActionsPresenter
import app.wealth.repo.WealthRepository
import au.com.valrevan.repository.accounts.model.Account
import p00.u_2
import reactive.subject.a_2

/**
 * The account is wrapped in one subject held for the factory's lifetime; every presenter created
 * here shares that subject.
 */
class PortfolioPresenterFactory(private val account: Account) {
  private val accountSubject: a_2<Account> = a_2.x1(account)

  fun createPresenter(
      wealthRepository: WealthRepository,
      uiScheduler: u_2,
      ioScheduler: u_2,
      analytics: AnalyticsTracker,
      channelServiceErrorHandlerImpl: DefaultErrorHandler,
  ): AssetActionsPresenter {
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
