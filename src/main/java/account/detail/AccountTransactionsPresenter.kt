/*
 * Shows one account's balances and action buttons, then pages its transactions into a list built
 * from a single TransactionListData held in layoutData. Each load or user action makes a new
 * TransactionListData through a reducer or a copy. render turns that value into rows and diffs
 * them into items, and taps by position are looked up in items. Paging state lives in nextPage: a
 * full load resets it to the first page, each loaded page advances it, and scrolling near the end
 * of the list asks for the next page. Network work runs on the io scheduler, and results come back
 * on the UI scheduler before they touch the presenter's lists.
 */
package account.detail

import android.view.View
import accountdetails.TransactionListItemFactory
import accountdetails.TransactionListItemFactory.TransactionListData
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.error.StatementErrorHandler
import app.functional.UnaryFunction
import app.list.diff.ItemDiffer
import app.navigation.IntentFactory
import app.payments.PaymentModel
import app.payments2.PaymentPermissionGate
import app.reactive.requireValue
import app.transaction2.TransactionRepository
import app.transaction3.toDebitAmount
import app.ui.screens.TransactionView
import au.com.afg.R
import au.com.valrevan.account.view.activity.UpdateTermDepositAccountMaturityActivity
import au.com.valrevan.accountclosure.view.activity.AccountClosureActivity
import au.com.valrevan.accountv2.model.AccountAction
import au.com.valrevan.accountv2.model.SheetMoreOption
import au.com.valrevan.accountv2.view.activity.AccountStatementActivity
import au.com.valrevan.accountv2.view.item.TransactionItem
import au.com.valrevan.banking.offset.view.activity.OffsetApplicationActivity
import au.com.valrevan.cards.view.activity.LockCardPopUpActivity
import au.com.valrevan.cards.view.activity.SetCardPinActivity
import au.com.valrevan.creditcardaccountclosure.view.activity.CreditCardAccountClosureActivity
import au.com.valrevan.reports.view.activity.SelectReportTypeActivity
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionListIdWrapper
import au.com.valrevan.repository.transaction.model.TransactionListWrapper
import au.com.valrevan.savingsaccountclosure.activity.SavingsAccountClosureActivity
import au.com.valrevan.search.model.SearchModel
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import app.util.FormatUtils
import com.valrevan.service.api.marketplace.MarketplaceService
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.transaction.model.OffsetPagination
import com.valrevan.service.api.transaction.model.Pagination
import com.valrevan.service.api.transaction.model.TokenPagination
import contact.SupportContactSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import offers2.ProductOfferRepository
import offset2.OffsetService
import payment.navigation.PaymentActivityNavigator
import reactive.subject.BehaviorSubject
import java.math.BigDecimal

/**
 * Drives the account details screen of one account: its balances, the account actions, the
 * paged list of future and past transactions, the "I want to" sheet and multi-select of past
 * transactions. The list state is one TransactionListData, changed only through its reducers.
 */
class AccountTransactionsPresenter(
    val accountProvider: BehaviorSubject<Account>,
    private val transactionModel: TransactionRepository,
    private val permissionsRepository: PaymentPermissionGate,
    private val searchModel: SearchModel,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: StatementErrorHandler,
    private val paymentNavigator: PaymentActivityNavigator,
    private val paymentModel: PaymentModel,
    private val accountsRepository: AccountRepository,
    private val itemFactory: TransactionListItemFactory,
    emptyHeaderHeight: Int,
    private val isTokenPagination: Boolean,
    private val isMultiSelectEnabled: Boolean,
    private val maxSelectedTransactions: Int,
    private val isProductOffersEnabled: Boolean,
    private val isOneClickClosureEnabled: Boolean,
    private val isCreditCardClosureEnabled: Boolean,
    private val appNavigator: IntentFactory,
    private val supportRepository: SupportContactSource,
    private val androidPayRepository: InAppCardRepository,
    private val offersRepository: ProductOfferRepository,
    private val offsetRepository: OffsetService,
    private val cardsRepository: CardService,
    private val marketplaceService: MarketplaceService
) : TelraRioPresenter() {

    /**
     * Where the next page starts. firstPage picks token or offset paging from isTokenPagination,
     * and loadTransactions resets the value to that start before each full load.
     */
    val nextPage: BehaviorSubject<Pagination> = BehaviorSubject.createDefault(firstPage())

    /**
     * Starts with no permissions, card or error, and with hasMoreContent still unknown. Loads and
     * taps replace the value through changedTo, and render builds every row from the latest one.
     */
    private val layoutData = BehaviorSubject.createDefault(
        TransactionListData(
            errorMessage = null,
            hasMoreContent = null,
            transactionModel = transactionModel,
            accountsRepository = accountsRepository,
            emptyHeaderHeight = emptyHeaderHeight,
            permissions = null,
            card = null
        )
    )

    /**
     * The rows on screen, kept in step by differ on each render. Taps by position index into it,
     * and onSelectionChanged compares positions against its size.
     */
    private val items = ArrayList<BaseItem<*, *>>()
    private val differ = ItemDiffer()
    /**
     * Future and past transactions are kept apart so that a next page appends only past
     * transactions, while future ones are replaced by each response.
     */
    private var futureTransactions: List<Transaction> = emptyList()
    private var pastTransactions: List<Transaction> = emptyList()
    /**
     * Filled once permissions arrive. The More sheet in onChildClick is built from it, so before
     * then the sheet has nothing to list.
     */
    private var actions: List<AccountAction> = emptyList()
    /**
     * The running page request. loadTransactions returns early while it is still subscribed, so
     * only one page request runs at a time.
     */
    private var loading: Disposable? = null
    /**
     * Set after the amount is first shown, so later account refreshes still show the finished
     * screen but not the amount again.
     */
    private var negativeBalanceShown = false

    /**
     * Always the latest value of accountProvider, so the account published by forceUpdateAccount
     * is seen by every later read.
     */
    private val account: Account get() = accountProvider.requireValue()

    private fun firstPage(): Pagination = if (isTokenPagination) TokenPagination() else OffsetPagination()

    override fun onAttach(view: TransactionView) {
        super.onAttach(view)
        showAccount(view, account)
        view.setLoading(layoutData.requireValue().isInSelectionMode)
        loadPermissions()
        loadOffers()
        // Transactions kept from an earlier attach are redrawn instead of fetched again; only an
        // empty state starts the first load.
        if (pastTransactions.isEmpty() && futureTransactions.isEmpty()) {
            loadTransactions(forceRefresh = false, nextPageOnly = false)
        } else {
            render()
        }
    }

    override fun onDetach() {
        loading = null
        super.onDetach()
    }

    private fun showAccount(view: TransactionView, account: Account) {
        // Uses the nickname, then the account name, then the product name, then an empty string.
        // The long flag is set above LONG_TITLE_LENGTH, so a 21-character title counts as long and
        // a 20-character one does not.
        val title = account.nickname ?: account.accountName ?: account.product.productName ?: ""
        view.updateTitle(title, title.length > LONG_TITLE_LENGTH)
        val position = account.position
        view.setStep(R.string.acc_details_account_balance)
        view.showCount(R.string.acc_details_available_funds)
        view.setRefreshing2(position?.balance != null)
        view.showTitle(position?.balance?.let { FormatUtils.formatCurrency(it) })
        view.setSwipeEnabled(position?.availableBalance != null)
        view.showErrorMessage(position?.availableBalance?.let { FormatUtils.formatCurrency(it) })
        // The button is enabled only while the account has no position at all.
        view.setButtonEnabled(position == null)
        if (account.accountNumber == null) {
            view.showEmptyState()
        }
        // A missing available balance counts as zero and so never takes the negative path. A
        // balance of -12.50, for example, gives signum -1 and shows the finished screen.
        val available = position?.availableBalance ?: BigDecimal.ZERO
        if (available.signum() < 0) {
            view.showFinishedScreen()
            if (!negativeBalanceShown) {
                negativeBalanceShown = true
                view.showAmount(available)
            }
        }
    }

    private fun loadPermissions() {
        // Errors are dropped, which leaves the permissions null and actions empty.
        permissionsRepository.paymentPermissions
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(onError = { }, onSuccess = { permissions ->
                layoutData.changedTo { SetPermissionList(permissions)(this) }
                actions = itemFactory.getAccountActions(account, permissions.paymentPermissionList)
                render()
            })
    }

    /**
     * Loads the first page again, or with nextPageOnly the page nextPage points at, and appends it.
     */
    private fun loadTransactions(forceRefresh: Boolean, nextPageOnly: Boolean) {
        // A call made while a page is loading is ignored, a refresh included, rather than queued.
        if (loading.isSubscribed()) {
            return
        }
        // A full load restarts paging, so the page read below is the first one. A next-page load
        // keeps the position left by the last response.
        if (!nextPageOnly) {
            nextPage.onNext(firstPage())
        }
        // Captured so that the response handler advances from the page this request used.
        val page = nextPage.requireValue()
        // The type sent is the product type, else the account type, else an empty string.
        loading = transactionModel.getAllTransactions(
            forceRefresh,
            account.product.productType ?: account.accountType ?: "",
            account.id,
            false,
            page
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                onError = { error ->
                    view?.dismissDialog()
                    layoutData.changedTo { copy(errorMessage = errorHandler.getErrorMessage(error, null), hasMoreContent = false) }
                    render()
                },
                onNext = { wrapper ->
                    view?.dismissDialog()
                    onTransactionsLoaded(wrapper, page, nextPageOnly)
                }
            )
    }

    /**
     * Future transactions are always replaced by the latest response. Past ones are appended only
     * for a next-page load.
     */
    private fun onTransactionsLoaded(wrapper: TransactionListWrapper, page: Pagination, appended: Boolean) {
        val past = wrapper.pastTransactionList
        futureTransactions = wrapper.futureTransactionList.transactionList
        pastTransactions = if (appended) pastTransactions + past.transactionList else past.transactionList
        // Only past transactions count toward paging.
        val loaded = past.transactionList.size
        // Example: an offset page at offset 0 with limit 20 that returns 20 past transactions
        // becomes offset 20, count 20, hasMore true; if 7 come back, it becomes offset 7 with
        // hasMore false. Token paging adds to the count and keeps the nextToken from the response.
        nextPage.onNext(
            when (page) {
                is TokenPagination -> page.copy(count = page.count + loaded, nextToken = past.nextToken)
                is OffsetPagination -> page.copy(count = page.count + loaded, offset = page.offset + loaded, hasMore = loaded >= page.limit)
            }
        )
        // The ids of everything loaded so far, future then past, handed to SetTransactionListId
        // together with the combined list.
        val ids = TransactionListIdWrapper(
            TransactionIdList(transactionIdList = futureTransactions.map { it.id }),
            TransactionIdList(transactionIdList = pastTransactions.map { it.id })
        )
        // hasMoreContent is read after nextPage has been advanced above. A throwable carried in
        // the past list of a successful response becomes the error message, and a response without
        // one clears an earlier error, which lets onSelectionChanged page again.
        layoutData.changedTo {
            SetTransactionListId(ids)(this).copy(
                transactionList = futureTransactions + pastTransactions,
                errorMessage = past.throwable?.let { errorHandler.getErrorMessage(it, null) },
                hasMoreContent = nextPage.requireValue().hasMore()
            )
        }
        render()
    }

    /**
     * Without an attached view nothing is drawn and items is left as it was; the next onAttach
     * renders again.
     */
    private fun render() {
        val view = view ?: return
        // Builds every row afresh from the current state and gives them, with items, to the
        // differ, which keeps items in step with the list shown.
        differ.applyDiff(items, itemFactory.buildTransactionItems(layoutData.requireValue()), view.getSmootherImpl())
        view.hideContent()
        // When nothing has loaded, after an error too, the retry state is shown.
        if (pastTransactions.isEmpty() && futureTransactions.isEmpty()) {
            view.showRetry()
        } else {
            view.showEmptyView()
        }
    }

    /**
     * Shows progress, refreshes the account header and reloads the first page, skipping the cache.
     * onStart, onStop, onRefresh, onRetry and hideKeyboard all lead here. The reload part is
     * skipped while a page is already loading.
     */
    private fun refresh() {
        view?.showProgressBar()
        forceUpdateAccount()
        loadTransactions(forceRefresh = true, nextPageOnly = false)
    }

    private fun forceUpdateAccount() {
        // On success the account is published to accountProvider, so later reads of account use
        // it, and the header is redrawn from it.
        accountsRepository.getAccount(account.id, false)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(onError = { ForceUpdateErrorLogger(it) }, onSuccess = { updated ->
                accountProvider.onNext(updated)
                view?.let { showAccount(it, updated) }
            })
    }

    /**
     * The eligible product offers; the offset offer stays only when this account may be offset.
     */
    private fun loadOffers() {
        if (!isProductOffersEnabled) {
            return
        }
        // A failure anywhere in the chain, whether in the offers or in offset eligibility, is
        // turned into a result by EmptyOffersOnError, so subscribe is given no error handler.
        offersRepository.getEligibleOffers(false)
            .map { ExtractEligibilityList(it) }
            .flatMap { offers -> offsetRepository.getEligibleOffsetAccounts(OFFSET_OFFER_ID).map { FilterEligibleOffers(offers, this)(it) } }
            .onErrorReturn { EmptyOffersOnError(it) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(onSuccess = { offers ->
                layoutData.changedTo { SetOfferEligibility(offers)(this) }
                render()
            })
    }

    override fun onStart() = refresh()

    override fun onStop() = refresh()

    override fun onRefresh() = refresh()

    override fun onRetry() = refresh()

    override fun hideKeyboard() = refresh()

    /**
     * Fetches the next page once the last visible row is the last or the one before it.
     */
    override fun onSelectionChanged(position: Int) {
        val data = layoutData.requireValue()
        // Example: with 30 rows, positions 28 and 29 load more. A standing error message stops
        // paging until a response clears it.
        if (data.errorMessage == null && nextPage.requireValue().hasMore() && position >= items.size - 2) {
            loadTransactions(forceRefresh = false, nextPageOnly = true)
        }
    }

    /**
     * Selection mode doubles as the editable state, so a tap while in it changes the selection
     * instead of opening the transaction.
     */
    override fun isEditable(): Boolean = layoutData.requireValue().isInSelectionMode

    override fun onBackPressed() {
        // Back first leaves selection mode; only outside it does the view's onRetryClicked run.
        if (isEditable()) {
            leaveSelection()
        } else {
            view?.onRetryClicked()
        }
    }

    private fun leaveSelection() {
        // Leaving selection applies ClearOffers to the state, then resets the view's selection and
        // loading flag before redrawing.
        layoutData.changedTo { ClearOffers(this) }
        view?.clearSelection()
        view?.setLoading(false)
        render()
    }

    override fun onItemLongClick(v: View, item: BaseItem<*, *>, position: Int) {
        if (!isMultiSelectEnabled) {
            return
        }
        // Only transaction rows can be selected; any other row is ignored.
        val transaction = (item as? TransactionItem)?.transaction ?: return
        val data = layoutData.requireValue()
        val selected = data.selectedTransactions ?: emptyList()
        // A tapped transaction that is already selected is removed. A new one is added only while
        // fewer than maxSelectedTransactions are chosen: with a limit of 10 the tenth can be
        // added, but an eleventh only shows the limit message and leaves the selection as it was.
        val newSelection = if (selected.contains(transaction.id)) {
            selected - transaction.id
        } else if (selected.size < maxSelectedTransactions) {
            selected + transaction.id
        } else {
            view?.showSnackBarMessage(view?.getResourceString(R.string.multi_select_limit_reached, maxSelectedTransactions) ?: "")
            return
        }
        when {
            // Removing the last selected transaction leaves selection mode altogether.
            newSelection.isEmpty() -> {
                leaveSelection()
                return
            }
            // Once in selection mode, SetIdsFilter only replaces the ids. Entering the mode uses
            // SetIdsWithFlag and turns on the view's loading flag.
            data.isInSelectionMode -> layoutData.changedTo { SetIdsFilter(newSelection)(this) }
            else -> {
                layoutData.changedTo { SetIdsWithFlag(newSelection)(this) }
                view?.setLoading(true)
            }
        }
        showSelection()
        render()
    }

    private fun showSelection() {
        val selected = FilterTransactionsById(layoutData.requireValue())
        // The total adds each selected transaction's debit amount starting from zero, so an empty
        // selection shows a zero total.
        val total = selected.fold(BigDecimal.ZERO) { sum, transaction -> sum.add(transaction.toDebitAmount()) }
        view?.showResult(
            selected.isNotEmpty(),
            view?.getQuantityString(R.plurals.account_details_selected_count, selected.size, selected.size) ?: "",
            FormatUtils.formatCurrency(total)
        )
    }

    /**
     * Opens the edit screen with the selected transactions, in list order.
     */
    override fun onLoadMore() {
        val selected = FilterTransactionsById(layoutData.requireValue())
        // Nothing opens while the selection is empty.
        if (selected.isNotEmpty()) {
            view?.showTransactions(selected)
        }
    }

    override fun onItemClick(v: View, item: BaseItem<*, *>, position: Int) {
        // In selection mode a short tap toggles the row the same way a long press does.
        if (isEditable()) {
            onItemLongClick(v, item, position)
            return
        }
        val transaction = (item as? TransactionItem)?.transaction ?: return
        val view = view ?: return
        // Opens the tapped transaction's details along with the current account's resourceId.
        view.openIntent(TransactionDetailsActivity.newIntent(view.activity, transaction, account.resourceId))
    }

    override fun onClick(position: Int) {
        val item = items.getOrNull(position) ?: return
        // A tap on a row the item factory reports as selectable loads the next page.
        if (itemFactory.isSelectable(item)) {
            loadTransactions(forceRefresh = false, nextPageOnly = true)
        }
    }

    /**
     * A swiped future transaction is managed on the scheduled payments screen.
     */
    override fun onPositionSelected(position: Int) {
        view?.openScheduledPayments(account.id)
    }

    override fun onFooterClick() {
        view?.openScheduledPayments(account.id)
    }

    override fun showDetailsDialog(title: String, subTitle: String, message: String, anchorView: View) {
        view?.showTransferDialog(title, subTitle, message, anchorView)
    }

    /**
     * An account action row. "More" lists the actions after the first three in a sheet.
     */
    override fun onChildClick(position: Int, view: View) {
        // ACTION_MORE is the position of the More button. drop(4) skips the leading actions, and
        // each sheet row carries its actionPosition so that onTabSelected can map it back through
        // actionOptions.
        if (position == ACTION_MORE) {
            this.view?.showBottomSheet(ArrayList(actions.drop(4).map { BaseBottomSheetItem(it.actionPosition, it.nameRes, it.iconRes) }))
        } else {
            // A position with no entry in actionOptions does nothing.
            actionOptions[position]?.let { onSheetOption(it) }
        }
    }

    /**
     * The negative balance popup's transfer moves money into this account.
     */
    override fun onTransferClick() = openPayment(paymentModel.createTransferTemplate(toAccount = account))

    /**
     * The payment screen reads the template saved here, as the dashboard's pay sheet does.
     */
    private fun openPayment(template: Single<PaymentTemplateDto>) {
        // Only a template that was prepared opens the payment screen; a failure shows the error
        // message instead.
        template.subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe(onError = { view?.showErrorMessage(errorHandler.getErrorMessage(it, null)) },
            onSuccess = { view?.openActivity(appNavigator.createPaymentV2Intent()) })
    }

    override fun onSortChanged() {
        view?.refreshContent()
    }

    /**
     * Shares the account name, BSB and account number as plain text.
     */
    override fun onFilterCleared() {
        val view = view ?: return
        // Read once, so the share text is built from a single account value.
        val account = account
        view.showDescription(
            view.getResourceString(
                R.string.account_details_share_text,
                account.nickname ?: account.accountName ?: "",
                account.mBsb ?: "",
                account.accountNumber ?: ""
            )
        )
    }

    override fun onSearchRequested() {
        val data = layoutData.requireValue()
        // Built from the permissions, offer eligibility and gift cards already held in the list
        // state, so the sheet shows only what has loaded so far.
        val sheetItems = itemFactory.buildCardItems(
            account,
            null,
            data.permissions?.paymentPermissionList,
            data.productOfferEligibilityList,
            data.giftCardList,
            null
        )
        view?.showItems(sheetItems)
    }

    /**
     * The "I want to" sheet hands on the tapped row's sheetId, a SheetMoreOption value.
     */
    override fun onPageSelected(position: Int) {
        // A value that maps to no option gives null, and nothing opens.
        SheetMoreOption.fromInt(position)?.let { onSheetOption(it) }
    }

    /**
     * The "more" sheet hands on the tapped row's sheetId, an AccountAction.actionPosition.
     */
    override fun onTabSelected(position: Int) {
        actionOptions[position]?.let { onSheetOption(it) }
    }

    private fun onSheetOption(option: SheetMoreOption) {
        // Every branch needs the view's activity, so nothing happens while detached.
        val view = view ?: return
        val context = view.activity
        // An option not named below, VIEW_ACCOUNT_DETAILS among them, opens the account info
        // screen.
        when (option) {
            // The payment and transfer options first prepare a template through openPayment.
            SheetMoreOption.PAY_SOMEONE -> openPayment(paymentModel.createDefaultPaymentTemplateForPayee(null, System.currentTimeMillis(), account))
            SheetMoreOption.MAKE_TRANSFER -> openPayment(paymentModel.createTransferTemplate(account))
            SheetMoreOption.VIEW_STATEMENTS -> view.openIntent(AccountStatementActivity.createIntent(context, account))
            SheetMoreOption.VIEW_REPORTS, SheetMoreOption.VIEW_AUDIT_REPORT -> view.openIntent(SelectReportTypeActivity.createIntent(context, account))
            SheetMoreOption.UPDATE_MATURITY_INSTRUCTIONS -> view.openIntent(UpdateTermDepositAccountMaturityActivity.createIntent(context, account))
            // Without its closure flow, an account's close option shows how to close it.
            SheetMoreOption.CLOSE_ACCOUNT -> view.openIntent(
                when (account.accountTypeEnum) {
                    // With its flag off, a credit card, savings or transaction account falls back
                    // to the general closure screen below, as every other account type does.
                    AccountType.CREDIT_CARD -> if (isCreditCardClosureEnabled) CreditCardAccountClosureActivity.createIntent(context, account) else null
                    AccountType.SAVINGS, AccountType.TRANSACTION -> if (isOneClickClosureEnabled) SavingsAccountClosureActivity.createIntent(context, account) else null
                    else -> null
                } ?: AccountClosureActivity.createIntent(context, account)
            )
            // The card options do nothing for an account that has no card.
            SheetMoreOption.TEMPORARILY_LOCK_CARD -> account.card?.let { view.openIntent(LockCardPopUpActivity.createLockIntent(context, it)) }
            SheetMoreOption.UNLOCK_CARD -> account.card?.let { view.openIntent(LockCardPopUpActivity.createUnlockIntent(context, it)) }
            SheetMoreOption.UPDATE_MY_PIN -> account.card?.let { view.openIntent(SetCardPinActivity.createIntent(context, it)) }
            SheetMoreOption.OPEN_SAVINGS_ACCOUNT -> view.openIntent(appNavigator.createOfferFormIntent())
            SheetMoreOption.OPEN_OFFSET_ACCOUNT -> view.openIntent(
                OffsetApplicationActivity.createIntent(context, OFFSET_OFFER_ID, preselectedMortgageAccountResourceId = account.resourceId)
            )
            SheetMoreOption.SHARE_ACCOUNT -> onFilterCleared()
            // Direct debit first fetches the PayID statuses of this one account, then
            // DirectDebitStarter acts on them with the view and account. A failure shows the error
            // as a snack bar.
            SheetMoreOption.SETUP_MANAGE_DIRECT_DEBIT -> accountsRepository.getPayIdStatuses(listOf(account.resourceId), refresh = false)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(onError = { this.view?.showSnackBarMessage(errorHandler.getErrorMessage(it, null)) }, onSuccess = { DirectDebitStarter(view, account)(it) })
            SheetMoreOption.ACTIVATE_CARD -> account.card?.let { view.openIntent(appNavigator.createActivateCardIntent(it)) }
            SheetMoreOption.VIEW_REWARDS, SheetMoreOption.REDEEM_GIFT_CARDS, SheetMoreOption.VIEW_GIFT_CARDS -> view.openIntent(appNavigator.createCatalogueIntent(false))
            else -> view.openIntent(appNavigator.createAccountInfoIntent(account))
        }
    }

    companion object {
        /**
         * Titles longer than this many characters are flagged to the view as long.
         */
        private const val LONG_TITLE_LENGTH = 20
        /**
         * The actionPosition of the More button; it has no entry in actionOptions.
         */
        private const val ACTION_MORE = 8
        /**
         * Offer id used both to ask for eligible offset accounts and to start the offset
         * application.
         */
        private const val OFFSET_OFFER_ID = "OF001MBLOFF001"

        /**
         * The sheet option behind each AccountAction.actionPosition of the item factory.
         */
        private val actionOptions = mapOf(
            1 to SheetMoreOption.PAY_SOMEONE,
            2 to SheetMoreOption.MAKE_TRANSFER,
            3 to SheetMoreOption.VIEW_STATEMENTS,
            4 to SheetMoreOption.VIEW_REWARDS,
            5 to SheetMoreOption.VIEW_ACCOUNT_DETAILS,
            6 to SheetMoreOption.VIEW_REPORTS,
            7 to SheetMoreOption.UPDATE_MATURITY_INSTRUCTIONS
        )
    }
}
