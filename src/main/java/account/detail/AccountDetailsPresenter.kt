/*
 * Keeps one AccountInformation in a BehaviorSubject, seeded with the account alone and today's
 * date, and rebuilds the whole row list from it on the UI scheduler each time it changes. onAttach
 * subscribes first and then starts the loads. Each load runs on the io scheduler and folds its
 * result into the shared value through update, so rows appear part by part in whatever order the
 * loads finish. Taps are resolved by position against the last list built. Consent changes go
 * through the same update path, so the toggles redraw from the value they set.
 */
package account.detail

import android.os.Bundle
import android.view.View
import accountdetails2.AccountItemsFactory
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.common.StateSource
import app.error.StatementErrorHandler
import app.navigation.IntentFactory
import app.payments.PaymentModel
import app.statement2.StatementRepository
import app.time.TimeSource
import app.transaction2.TransactionRepositoryImpl
import au.com.afg.R
import au.com.valrevan.account.model.AccountInformation
import au.com.valrevan.account.model.AddressModel
import au.com.valrevan.account.view.item.CreditLimitDecreaseItem
import au.com.valrevan.account.view.item.InterestDetailsItem
import au.com.valrevan.account.view.item.MaturityDateItem
import au.com.valrevan.account.view.item.RepaymentDetailsItem
import au.com.valrevan.accountv2.view.item.AccountMailingAddressItem
import au.com.valrevan.recyclerview.item.ErrorFullWidthItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.Consents
import au.com.valrevan.telrario.item.BaseItem
import app.ui.screens.AccountDetailsView
import cdr.CdrRepository
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureData
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject

/**
 * Gathers what is known about one account (its address, interest, collateral, consents, card
 * holders and data-sharing disclosure) and hands the rows that the item builder makes from it to
 * the view. Each part arrives on its own and redraws the list; a part that fails stays out.
 */
class AccountDetailsPresenter(
    private val account: Account,
    private val transactionModel: TransactionRepositoryImpl,
    private val statementsModel: StatementRepository,
    private val accountsRepository: AccountRepository,
    private val cdrRepository: CdrRepository,
    private val userRepository: UserRepository,
    private val addressModel: AddressModel,
    private val paymentModel: PaymentModel,
    private val kronosRepository: TimeSource,
    private val featureFlagManager: StateSource,
    private val itemBuilder: AccountItemsFactory,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val errorHandler: StatementErrorHandler,
    private val analytics: AnalyticsTracker,
    private val appNavigator: IntentFactory,
    private val openEditNickname: Boolean,
    private val scrollToRepaymentInfo: Boolean,
    private val shouldOpenMaturityInfo: Boolean
) : AccountOverviewPresenterContract() {

    /**
     * Seeded with the account as its own one-entry list, so the subscription in onAttach gets a
     * value at once and load can read resourceId from it with !!. The date is fixed at
     * construction in yyyy-MM-dd form.
     */
    private val information = BehaviorSubject.createDefault(
        AccountInformation(account, listOf(account), currentDate = kronosRepository.getDateFormatted("yyyy-MM-dd")))

    /**
     * The rows last handed to the view. onItemClicked and onItemViewClicked index into it, so a
     * tap resolves against what was drawn, and while it is empty every position misses.
     */
    private var items: List<BaseItem<*, *>> = emptyList()

    /** The intent's open/scroll requests are served once, not again after a rotation. */
    private var intentHandled = false

    override fun onAttach(view: AccountDetailsView) {
        super.onAttach(view)
        // A BehaviorSubject replays its current value, so this draws the seeded rows straight
        // away, before any load has returned.
        information.observeOn(uiScheduler).subscribe(analytics = analytics) { info ->
            items = itemBuilder.createItems(info)
            view.updateContent(items)
            view.hideLoading()
            if (!intentHandled) {
                intentHandled = true
                if (openEditNickname) view.showAccountBalance(account)
                if (shouldOpenMaturityInfo) view.showAccountStatus(account)
                // Scrolls only if a RepaymentDetailsItem is in the list built for this emission.
                // intentHandled is already true by then, so a repayment row that arrives in a
                // later update is not scrolled to.
                if (scrollToRepaymentInfo) items.firstOrNull { it is RepaymentDetailsItem }?.let { view.addItem(it) }
            }
        }
        // The first load may use cached collateral; onRefresh passes false.
        load(cached = true)
    }

    override fun saveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_INTENT_HANDLED, intentHandled)
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        // A missing bundle means the intent's requests have not been served yet.
        intentHandled = savedInstanceState?.getBoolean(KEY_INTENT_HANDLED) ?: false
    }

    /**
     * Starts every part at once without waiting for any, and each success merges one field into
     * information. Interest rates and interest balance are merged only when the wrapper carries a
     * model, so an empty wrapper leaves the previous value in place.
     */
    private fun load(cached: Boolean) {
        // Read from the current value rather than the constructor's account, so an account swapped
        // in by onAccountUpdated is the one reloaded.
        val resourceId = information.value!!.account.resourceId
        loadAddress()
        accountsRepository.getInterestRates(resourceId).subscribeOn(ioScheduler)
            .subscribe(analytics = analytics) { wrapper -> wrapper.model?.let { update { copy(interestRates = it) } } }
        accountsRepository.getInterestBalance(resourceId).subscribeOn(ioScheduler)
            .subscribe(analytics = analytics) { wrapper -> wrapper.model?.let { update { copy(interestBalance = it) } } }
        accountsRepository.getAccountCollateral(resourceId, cached).subscribeOn(ioScheduler)
            .subscribe(analytics = analytics) { update { copy(accountCollateral = it) } }
        cdrRepository.getAccountCdrDisclosure(resourceId).subscribeOn(ioScheduler)
            .subscribe(analytics = analytics) { update { copy(accountCdrDisclosureData = it) } }
        transactionModel.getConsents(account.id).subscribeOn(ioScheduler)
            .subscribe(analytics = analytics) { update { copy(consents = it) } }
        transactionModel.getAdditionalCardHolders(account.id).subscribeOn(ioScheduler)
            .subscribe(analytics = analytics) { update { copy(cardHolderList = it) } }
        accountsRepository.getAccountListSnapshot().subscribeOn(ioScheduler)
            .subscribe(analytics = analytics) { update { copy(accountList = it.accountList) } }
    }

    private fun loadAddress() {
        // Marks the address as loading and clears any old error first, so a retry from the error
        // row redraws without the stale message.
        update { copy(loadingAddress = true, addressErrorMessage = null) }
        // On failure the message falls back to the throwable's toString when it has no message, so
        // the error always has text.
        addressModel.getAddress(account.id).subscribeOn(ioScheduler).subscribe(analytics = analytics,
            onError = { update { copy(loadingAddress = false, addressErrorMessage = it.message ?: it.toString()) } },
            onSuccess = { update { copy(loadingAddress = false, addressToAccountList = it.get()) } })
    }

    /** The loads finish on their own io threads: one change at a time, so that none overwrites another's. */
    private fun update(change: AccountInformation.() -> AccountInformation) = synchronized(information) {
        information.changedTo(change)
    }

    override fun onRefresh() {
        load(cached = false)
    }

    override fun onItemClicked(position: Int) {
        val view = view ?: return
        // The type of the row at the tapped position picks the action. A position past the end of
        // the list gives null and falls to the else branch.
        when (val item = items.getOrNull(position)) {
            is CreditLimitDecreaseItem -> view.showAccountSummary(information.value!!.account)
            is MaturityDateItem -> view.showAccountStatus(information.value!!.account)
            is ErrorFullWidthItem -> loadAddress()
            is AccountMailingAddressItem -> if (item.editable && item.address != null) {
                // Only an editable row that has an address opens the address editor; any other
                // address row sends the user to the call-us tab through onMoreInfoClicked.
                view.showAddress(account.id, item.address)
            } else {
                onMoreInfoClicked()
            }
            else -> Unit
        }
    }

    override fun onItemViewClicked(position: Int, view: View) {
        val item = items.getOrNull(position)
        // An interest row opens its own info anchored to the tapped child view; any other row is
        // handled as a tap on the whole row.
        if (item is InterestDetailsItem) {
            this.view?.onItemClicked(R.string.interest_rate_more_info, view)
        } else {
            onItemClicked(position)
        }
    }

    /** The sticky section headers carry no action on this screen. */
    override fun onStickyHeaderClicked() {
    }

    override fun onActionClicked() {
        view?.showAccountBalance(information.value!!.account)
    }

    override fun onLinkClicked() {
        // Passes the disclosure data held at this moment, whether it came from the load or from
        // onCdrDisclosureUpdated.
        view?.showCdrDisclosure(information.value!!.accountCdrDisclosureData)
    }

    override fun onMoreInfoClicked() {
        view?.setTabPosition(R.string.acc_details_call_us_to_change)
    }

    /** Turning the overlimit consent off asks first; turning it on is sent straight away. */
    override fun onToggleChanged(enabled: Boolean) {
        // When the toggle is turned off, only the confirmation state is shown here; the request
        // itself is sent from onConfirmClicked.
        if (enabled) sendConsent(transactionModel.setConsentOverlimit(account.id, true)) else view?.showLoadingState()
    }

    /** The limit-increase-invite consent is sent either way without asking. */
    override fun onCreditLimitInviteToggleChanged(enabled: Boolean) {
        sendConsent(transactionModel.setConsentCreditLimitInvite(account.id, enabled))
    }

    override fun onConfirmClicked() {
        sendConsent(transactionModel.setConsentOverlimit(account.id, false))
    }

    override fun onCancelClicked() {
        // Redraws the rows so that the toggle shows the consent that still stands.
        update { this }
    }

    private fun sendConsent(request: Single<Consents>) {
        // Results are observed on the UI scheduler so the snack bar is shown from the main thread.
        // On failure, update { this } redraws from the unchanged value, as onCancelClicked does,
        // so the toggle shows the stored consent again.
        request.subscribeOn(ioScheduler).observeOn(uiScheduler)
            .subscribe(analytics = analytics, onError = { error ->
                update { this }
                error.message?.let { view?.showSnackBarMessage(it) }
            }) { update { copy(consents = it) } }
    }

    override fun onAccountUpdated(account: Account) {
        // Replaces the account in the shared value, so the rows and later reads of
        // information.value use the edited account. The constructor's account, used for ids in the
        // requests, stays as it was.
        update { copy(account = account) }
    }

    override fun onCdrDisclosureUpdated(disclosureData: AccountCdrDisclosureData) {
        update { copy(accountCdrDisclosureData = disclosureData) }
    }

    companion object {
        /**
         * Bundle key for intentHandled, shared by saveInstanceState and restoreInstanceState.
         */
        private const val KEY_INTENT_HANDLED = "account_info_intent_handled"
    }
}
