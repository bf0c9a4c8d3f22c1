/*
 * Creates the credit limit presenter for one account, which is fixed when the factory is built.
 */
package app.creditlimit

import accounts.AccountRepository
import analytics.AnalyticsTracker
import android.content.Context
import au.com.valrevan.repository.accounts.model.Account
import app.creditlimit2.CreditLimitEditorPresenter
import app.creditlimit2.CreditLimitPresenter
import garsara.LimitItemFactory
import io.reactivex.Scheduler

class CreditLimitDecreasePresenterFactory(private val account: Account) {

  fun createPresenter(
    uiScheduler: Scheduler,
    analytics: AnalyticsTracker,
    context: Context,
    accountsRepository: AccountRepository
  ): CreditLimitPresenter{
    // Each call returns a new CreditLimitEditorPresenter, with a LimitItemFactory built from the
    // given context passed as its layoutManager.
    return CreditLimitEditorPresenter(
      account = account,
      accountRepository = accountsRepository,
      uiScheduler = uiScheduler,
      layoutManager = LimitItemFactory(context),
      analytics = analytics
    )
  }
}
