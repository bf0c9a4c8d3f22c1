/*
 * Turns the options menu of a wealth account screen into view calls and analytics events, reading
 * the current account from a shared BehaviorSubject. onOptionSelected sends each MoreWealthOption
 * to a view method or a local helper, then records an event tagged by the account's product kind
 * through trackAnalyticsEvent. On attach, the presenter subscribes so each emitted account with an
 * effective name has that name shown on the view, and it sets the refresh state from the account
 * type. Option handling does nothing when the subject holds no account, while the helpers and
 * onAttach use requireValue instead.
 */
package app.wealth.details

import app.account.product.isPensionProduct
import app.account.product.isSuperProduct
import app.analytics.AnalyticsEventFactory
import timber.log.Timber
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.wealth.history.WealthAccountView
import app.wealth.menu.WealthScreenTitles
import au.com.valrevan.accountclosure.view.activity.AccountClosureActivity
import au.com.valrevan.banking.wealth.view.item.sheet.model.MoreWealthOption
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import analytics.AnalyticsTracker
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import reactive.subject.BehaviorSubject

class AccountOptionsPresenter(
    private val accountProvider: BehaviorSubject<Account>,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : WealthOptionsBasePresenter() {

    init {
        // Runs once per instance at construction, so the screen view is counted however many times
        // a view attaches.
        analytics.trackScreenView(WealthScreenTitles.AccountDetailsEntry())
    }

    override fun onOptionSelected(option: MoreWealthOption) {
        // Returns before dispatching or tracking, so no analytics event is sent when no account is
        // available.
        val account = accountProvider.value ?: return
        when (option) {
            MoreWealthOption.VIEW_CASH_TRANSACTIONS -> view?.showAccountHeader(account)
            MoreWealthOption.VIEW_INVESTMENT_TRANSACTIONS -> view?.showAccountDetails(account)
            MoreWealthOption.VIEW_STATEMENTS -> view?.showAccountBalance(account)
            MoreWealthOption.VIEW_ACCOUNT_DETAILS -> showAccountDetailsSheet()
            MoreWealthOption.VIEW_CORPORATE_ACTIONS -> openAccountDetails()
            MoreWealthOption.VIEW_ADVISOR_DETAILS -> view?.openWealthAccountDetails(account, false, true)
            MoreWealthOption.CLOSE_ACCOUNT -> {
                view?.apply {
                    val intent = AccountClosureActivity.createIntent(getContext()!!, account)
                    startActivityIntent(intent)
                }
            }
            else -> {}
        }

        // Runs after the dispatch for every option, including those the else branch ignores.
        trackOption(option, account)
    }

    override fun onAccountDetailsClicked() {
        val account = accountProvider.value ?: return
        trackAnalyticsEvent("account_details", account)
    }

    override fun onAttach(view: WealthAccountView) {
        super.onAttach(view)
        subscribeToAccountName()
        // Refresh is turned on for every account type except WEALTH_VISION_TRADING.
        view.setRefreshing(accountProvider.requireValue().accountTypeEnum != AccountType.WEALTH_VISION_TRADING)
    }

    fun openAccountDetails() {
        val account = accountProvider.requireValue()
        view?.showAccountSummary(account)
    }

    fun showAccountDetailsSheet() {
        val account = accountProvider.requireValue()
        view?.openWealthAccountDetails(account)
    }

    private fun trackOption(option: MoreWealthOption, account: Account) {
        trackAnalyticsEvent(option.analyticsEvent, account)
    }

    private fun trackAnalyticsEvent(eventName: String, account: Account) {
        // Super is tested before pension, so an account matching both gets the tag super, and one
        // matching neither is tagged investment.
        val accountTypeTag = when {
            account.isSuperProduct() -> "super"
            account.isPensionProduct() -> "pension"
            else -> "investment"
        }
        val wealthEvent = AnalyticsEventFactory.createEvent(eventName, accountTypeTag)
        Timber.d("Sending Wealth Acct IWB analytics: $wealthEvent")
        analytics.trackEvent(wealthEvent)
    }

    private fun subscribeToAccountName() {
        accountProvider.observeOn(uiScheduler).subscribe(object : SwallowingObserver<Account>(analytics) {
            override fun onNext(account: Account) {
                account.effectiveAccountName?.let { view?.showAlert(it) }
            }

            override fun onSubscribe(d: Disposable) {
                addToComposite(d)
            }
        })
    }

}
