/*
 * Drives an account selector that picks either the from or the to account of a payment template.
 * onAttach reads the selector type from the view, sets the title and loads two account lists and
 * the template together; onSearchTextChanged then filters the list for the current side. Choosing
 * an account writes its id into the template, checks the pair for denial reasons, and either shows
 * the reason or saves the template and moves on. onAccountSelected needs the load to have
 * succeeded first, because paymentTemplateDto is only assigned there.
 */
package app.payment.confirm

import account.search.AccountSearchFilter
import account.search.ContainsStringMatcher
import accounts.AccountFinder
import accountselector.AccountSelectorType
import accountselector.AccountSelectorView
import analytics.AnalyticsTracker
import android.view.View
import app.analytics.ccr.SelectTransferAccountsEvent
import app.payments.PaymentModel
import app.reactive.toOptionalSingle
import au.com.afg.payments.R
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.rxkotlin.Singles
import option.None
import option.Option
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Presenter for the 'Choose an account screen'
 *
 */
class AccountSelectorPresenter(private val uiScheduler: Scheduler, private val paymentModel: PaymentModel, private val analytics: AnalyticsTracker) :
        AbstractEftPresenter() {

    //Private Member
    private var selectedFromAccount: Account? = null
    /**
     * Set only in loadTemplateForSelection, at most one per load: the from account when selecting
     * the to side, or the preselected to account otherwise; the other stays null.
     */
    private var selectedToAccount: Account? = null


    //Lateinit Private Member
    private lateinit var paymentTemplateDto: PaymentTemplateDto
    /**
     * Assigned in onAttach before loading starts, because the title, onSuccess and search
     * filtering all read it.
     */
    private lateinit var accountSelectorType: AccountSelectorType

    /**
     * Both lists start empty so that filtering before the load finishes yields an empty list.
     */
    private var fromAccountList: AccountList = AccountList()
    /**
     * Filled from loadEligibleFromAccounts, not from a separate to-account query.
     */
    private var toAccountList: AccountList = AccountList()
    /**
     * Matches account text by substring, as the matcher's name says; it is applied in
     * onSearchTextChanged.
     */
    private val accountSearchFilter = AccountSearchFilter(ContainsStringMatcher())


    /**
     * A null on either side skips the denial check and emits None, so onAccountSelected goes on to
     * save the template.
     */
    private fun validateAccountPair(fromAccount: Account?, toAccount: Account?): Observable<Option<String>> {
        if (fromAccount == null || toAccount == null) {
            return Observable.empty<Option<String>>().defaultIfEmpty(None)
        }
        // defaultIfEmpty makes an empty denial stream still emit None, which the caller reads as
        // "no error".
        return paymentModel.getDenialReasonsForAccounts(fromAccount, toAccount).defaultIfEmpty(None)
    }


    private fun loadEligibleFromAccounts(): Single<AccountList> {
        // The default template's fromAccountId drives which accounts are returned and in what
        // order.
        return paymentModel.defaultPaymentTemplate.flatMap { paymentModel.getSortedAccounts(it.fromAccountId) }
    }

    /**
     * Fetches required list of data for account selector
     */
    private fun loadAccountSelection() {
        view?.showProgress()
        // zip emits only once all three Singles succeed; any single failure goes to onError, which
        // shows the error state.
        Singles.zip(paymentModel.getFromAccountsForDefaultTemplate(),
                loadEligibleFromAccounts(),
                loadTemplateForSelection(paymentModel.defaultPaymentTemplate)
        ).observeOn(uiScheduler).doFinally {
            view?.hideProgress()
        }.subscribe(analytics,
                onError = {
                    view?.hideContent()
                    view?.hideNoPayingToMessage()
                    view?.showErrorMessage()
                },
                onSuccess = { (fromAccounts, toAccounts, template) ->
                    view?.let { view ->
                        fromAccountList = fromAccounts
                        toAccountList = toAccounts
                        paymentTemplateDto = template
                        // An empty search text bypasses the matcher, so this shows every account
                        // on the current side.
                        onSearchTextChanged("")

                        // Only the to-side selector treats an empty list as "nothing to pay to";
                        // an empty from list still shows content.
                        if (toAccountList.size() == 0 && accountSelectorType == AccountSelectorType.SELECT_ACCOUNT_TO_ONLY) {
                            view.hideContent()
                            view.showNoPayingToMessage()
                            view.hideErrorMessage()
                            return@subscribe
                        }

                        view.showContent()
                        view.hideNoPayingToMessage()
                        view.hideErrorMessage()
                    }
                })
    }

    /**
     * Resolves the preselected from/to accounts of the template against all accounts
     */
    private fun loadTemplateForSelection(paymentTemplate: Single<PaymentTemplateDto>): Single<PaymentTemplateDto> {
        return paymentTemplate.flatMap { template ->
            paymentModel.getAllAccounts().map { accounts ->
                when (view?.getAccountSelectorType()) {
                    AccountSelectorType.SELECT_ACCOUNT_TO_ONLY -> {
                        selectedFromAccount = AccountFinder.findById(accounts, template.fromAccountId)
                    }
                    else -> {
                        if (template.isPayingToPreSelected) {
                            selectedToAccount = AccountFinder.findById(accounts, template.recipient?.toAccountId)
                        }
                    }
                }
                template
            }
        }
    }

    override fun onAttach(view: AccountSelectorView) {
        super.onAttach(view)
        // Must precede loadAccountSelection, whose callbacks read this field.
        accountSelectorType = view.getAccountSelectorType()
        analytics.trackScreenView(SelectTransferAccountsEvent())
        setSelectorTitle()
        loadAccountSelection()
    }

    private fun setSelectorTitle() {
        view?.run {
            setTitle(getResourceString(
                    if (accountSelectorType == AccountSelectorType.SELECT_ACCOUNT_FROM_ONLY)
                        R.string.payment_account_selector_title_from
                    else
                        R.string.payment_account_selector_title_to))
        }
    }


    override fun onAccountSelected(accountId: String, accountView: View) {
        val account: Account?
        val validationObservable: Observable<Option<String>> =
                if (accountSelectorType == AccountSelectorType.SELECT_ACCOUNT_FROM_ONLY) {
                    // If the id is not found, account is null, so the template's source and
                    // product type are cleared and validation skips to None.
                    account = AccountFinder.findById(fromAccountList, accountId)
                    with(paymentTemplateDto) {
                        fromAccountId = accountId
                        fromAccountSource = account?.source
                        fromProductType = account?.product?.productType
                    }
                    validateAccountPair(account, selectedToAccount)
                } else /*Select Account To (etc)*/ {
                    account = AccountFinder.findById(toAccountList, accountId)
                    // With no recipient on the template, the chosen to-account id is not stored
                    // anywhere.
                    paymentTemplateDto.recipient?.run {
                        toAccountId = accountId
                    }
                    validateAccountPair(selectedFromAccount, account)
                }

        // A present denial reason is shown and produces None with no save; otherwise the template
        // is saved and navigation happens only after the save succeeds.
        validationObservable.observeOn(uiScheduler).flatMapSingle {
            it.get()?.let { error ->
                view?.showError(error)
                Single.just<Option<PaymentTemplateDto>>(None)
            } ?: paymentModel.addOrUpdatePaymentTemplate(paymentTemplateDto).observeOn(uiScheduler).doOnSuccess {
                view?.navigateToNextStep()
            }.toOptionalSingle()
        }.ignoreElements().subscribe(analytics)
    }

    override fun onSubmit() {
        view?.goBack()
    }

    /**
     * Filter the account list based on search text
     */
    override fun onSearchTextChanged(searchText: String) {
        val list = if (accountSelectorType == AccountSelectorType.SELECT_ACCOUNT_FROM_ONLY)
            fromAccountList.accountList
        else
            toAccountList.accountList

        val filteredList: MutableList<Account> = mutableListOf()

        list.forEach {
            // Non-matching accounts are skipped only while search text is present.
            if (searchText.isNotEmpty() && !accountSearchFilter.matches(it, searchText)) return@forEach
            filteredList.add(it)
        }

        view?.showFilteredAccounts(searchText, filteredList, selectedFromAccount, selectedToAccount)
    }
}
