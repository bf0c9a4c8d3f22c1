/*
 * Builds account-picker presenters. Each uses the account list and filter given to this factory,
 * the services passed to createPresenter, and a new AccountPickerItemsBuilder.
 */
package app.reports.di

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.reports.items.AccountPickerItemsBuilder
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Scheduler
import report.options.presenter.AccountPickerPresenter
import report.options.presenter.DefaultAccountPickerPresenter

/**
 * Factory for creating a [AccountPickerPresenter].
 */
internal class AccountListPresenterFactory(
    private val accountList: List<Account>,
    private val accountFilter: (Account) -> Boolean
) {
    /**
     * Each call returns a new presenter, but every presenter from one factory shares the same list
     * and filter instances.
     */
    fun createPresenter(
        accountsRepository: AccountRepository,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        errorHandler: DefaultErrorHandler
    ): AccountPickerPresenter =
        DefaultAccountPickerPresenter(
            accountsRepository,
            uiScheduler,
            analytics,
            accountList,
            errorHandler,
            AccountPickerItemsBuilder(),
            accountFilter
        )
}
