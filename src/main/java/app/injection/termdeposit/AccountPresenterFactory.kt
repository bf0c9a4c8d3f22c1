/*
 * Builds the maturity-form presenter for the single account fixed when the factory is constructed.
 * Each call creates a fresh MaturityFormItemsBuilder from the context's resources. It passes that
 * builder, the account and the given dependencies to a MaturityFormPresenter, which is returned as
 * a CountryPickerPresenter.
 */
package app.injection.termdeposit

import android.content.Context
import accountdetails2.MaturityFormItemsBuilder
import app.account.presenter.CountryPickerPresenter
import app.account.presenter.MaturityFormPresenter
import app.error.DefaultErrorHandler
import accounts.AccountRepository
import analytics.AnalyticsTracker
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Scheduler

class AccountPresenterFactory(private val account: Account) {

  fun createPresenter(
      uiScheduler: Scheduler,
      ioScheduler: Scheduler,
      analytics: AnalyticsTracker,
      errorHandler: DefaultErrorHandler,
      accountsRepository: AccountRepository,
      context: Context
  ): CountryPickerPresenter {
    // Only context.resources is used, and the context itself never reaches the presenter.
    val itemsBuilder = MaturityFormItemsBuilder(context.resources)
    return MaturityFormPresenter(
        account, uiScheduler, ioScheduler, analytics, accountsRepository, errorHandler, itemsBuilder
    )
  }
}
