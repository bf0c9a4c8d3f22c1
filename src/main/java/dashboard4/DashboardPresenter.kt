/*
 * Presents the main dashboard: it loads the user, the dashboard rows and any account-group
 * migration when a view attaches, then turns view callbacks into reloads, intents or tab changes.
 * loadDashboard joins the dashboard data with two permission streams, builds the rows and passes
 * them to renderItems. renderItems fills the items list in one go the first time and diffs later
 * batches into it. The updating flag is set while a load runs, blocks navigation and stops
 * onResume from starting a second load. reload empties items and asks for fresh backend data, so
 * the next batch is drawn whole. A small function class at the end pairs a fixed card map with a
 * hidden-card map.
 */
package dashboard4

import android.content.Intent
import android.view.View

import au.com.valrevan.dashboard.model.DashboardUser
import au.com.valrevan.dashboard.model.sheet.EditAccountGroupNamesSheetModel
import au.com.valrevan.dashboard.model.sheet.EditAccountNamesSheetModel
import au.com.valrevan.dashboard.model.sheet.SelectQuickAccountsSheetModel
import au.com.valrevan.dashboard.view.item.AnnouncementItem
import au.com.valrevan.dashboard.view.item.DashboardManagementItem
import au.com.valrevan.dashboard.view.item.DualAuthPaymentRequestBaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.ApplicationList
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.CardDetailsList

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.preference.model.AccountsVisibilityDto
import com.valrevan.service.api.preference.model.DashboardConfigCardsDto
import com.valrevan.service.api.preference.model.MigrationType

import app.reactive.SwallowingCompletableObserver
import app.account.UserAccountManager
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.core.NtbSessionStore
import app.dashboard.items.DashboardItemsProvider
import app.error.ActionErrorHandler
import app.error.DefaultErrorHandler
import app.itemstore.HiddenItemsCache
import app.list.diff.ItemDiffer
import app.navigation.IntentFactory
import app.navigation.ProductCategory
import app.notification2.NotificationRepository
import app.payments.PaymentModel
import app.sheet.mapping.BottomSheetItemModel
import app.token.TokenProvider
import app.views.DashboardView
import auth.errors.ErrorMessageHandler
import au.com.valrevan.dashboard.model.DashboardModel
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.statement.model.StatementPaymentDetails
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import au.com.valrevan.telrario.item.BaseItem
import device.repository.DeviceRepository
import io.reactivex.Scheduler

import option.Option
import option.option

import io.reactivex.Observable

import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

class DashboardPresenter(
        private val session: DashboardModel,
        private val inAppCardRepository: InAppCardRepository,
        private val cardService: CardService,
        private val userRepository: UserRepository,
        private val deviceRepository: DeviceRepository,
        private val userAccountManager: UserAccountManager,
        private val accountRepository: AccountRepository,
        private val scheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val analyticsTracker: AnalyticsTracker,
        private val errorHandler: ActionErrorHandler,
        private val defaultErrorHandler: DefaultErrorHandler,
        private val errorMessageHandler: ErrorMessageHandler,
        private val dashboardItemsProvider: DashboardItemsProvider,
        private val hiddenItemsCache: HiddenItemsCache,
        private val ntbSessionStore: NtbSessionStore,
        private val paymentModel: PaymentModel,
        private val wealthDetailsEnabled: Boolean,
        private val investmentAccountDetailsEnabled: Boolean,
        private val notificationHistoryEnabled: Boolean,
        private val emptyStateCardsEnabled: Boolean,
        private val productOffersEnabled: Boolean,
        private val birthdayAnniversaryEnabled: Boolean,
        private val ntbDebitCardPollingEnabled: Boolean,
        private val tokenProvider: TokenProvider,
        private val intentFactory: IntentFactory,
        private val notificationRepository: NotificationRepository,
        private val notificationCentreEnabled: Boolean,
        private val ntbEnabled: Boolean) : HomePresenter() {

    private val defaultWelcomeStateSubject = object : SwallowingCompletableObserver() {}

    private val defaultNotificationSubject = object : SwallowingCompletableObserver() {}

    private val defaultAccountSubject = object : SwallowingCompletableObserver() {}

    private val defaultCardsSubject = object : SwallowingCompletableObserver() {}

    // Each ignore handler discards its Throwable.
    private val ignoreWelcomeError: (Throwable) -> Unit = { }

    private val ignoreCardsError: (Throwable) -> Unit = { }

    private val ignoreAccountsError: (Throwable) -> Unit = { }

    private val ignoreTemplatesError: (Throwable) -> Unit = { }

    private val ignoreUserError: (Throwable) -> Unit = { }

    private val ignoreHiddenCardsError: (Throwable) -> Unit = { }

    private val ignoreApplicationsError: (Throwable) -> Unit = { }

    private val ignoreNotificationError: (Throwable) -> Unit = { }

    // Maps any error to false.
    private val falseOnError: (Throwable) -> Boolean = { false }

    private val invert: (Boolean) -> Boolean = { !it }

    // Used as a predicate, it passes the flag through unchanged, so only true values get past a
    // filter.
    private val showLoginScreenFilter: (Boolean) -> Boolean = { showLoginScreen -> showLoginScreen }

    // A null cardList becomes an empty list.
    private val cardsOrEmpty: (CardDetailsList) -> List<Card> = { it.cardList ?: emptyList() }

    private val accountOption: (Account) -> Option<Account> = { option(it) }

    // Bundles the user and the NTB welcome flag into one value, so both can travel through a
    // single stream.
    private val pairUserWithWelcome: (DashboardUser, Boolean) -> Pair<DashboardUser, Boolean> =
            { dashboardUser, showNtbWelcomeMessage -> Pair(dashboardUser, showNtbWelcomeMessage) }

    // The template does not go into the intent: the lambda calls createPaymentV2Intent with no
    // arguments. Mapping a template stream through it only turns a successful template into that
    // intent.
    private val paymentIntent: (PaymentTemplateDto) -> Intent =
            { paymentTemplateDto -> intentFactory.createPaymentV2Intent() }

    private val markMessageShown: (WelcomeMessageState) -> WelcomeMessageState = { it.copy(messageShown = true) }

    // Pairs an Int with a Boolean, for use as the combining function of an Rx zip or
    // combineLatest.
    private val pairCountWithFlag = BiFunction<Int, Boolean, Pair<Int, Boolean>> { t1, t2 -> t1 to t2 }

    // Emits the error right away and an empty message five seconds later to clear it
    private val errorMessageStream: (String) -> Observable<out String> = { error ->
        if (error.isEmpty()) {
            // An empty error emits a single "" and completes, with no delay.
            Observable.just("")
        } else {
            // zip pairs each of the two strings with a tick of the 0 s, 5 s interval and keeps
            // only the string. For "Timeout", it emits "Timeout" at 0 s and "" at 5 s, then
            // completes once fromIterable runs out.
            Observable.zip(
                    Observable.fromIterable(listOf(error, "")),
                    Observable.interval(0L, 5L, TimeUnit.SECONDS),
                    BiFunction<String, Long, String> { t1, _ -> t1 })
        }
    }

    // Each reducer returns a copied WelcomeMessageState and leaves the state it was given
    // unchanged; the caller stores the result.
    private fun showWelcomeMessageReducer(showWelcomeMessage: Boolean): (WelcomeMessageState) -> WelcomeMessageState =
            { it.copy(showWelcomeMessage = showWelcomeMessage) }

    private fun selectionReducer(index: Int, selected: Boolean): (WelcomeMessageState) -> WelcomeMessageState =
            { it.copy(selection = Selection(index, selected)) }

    // Ignores the list it receives and always returns the captured application.
    private fun applicationOf(application: AccountApplication): (ApplicationList) -> AccountApplication =
            { application }

    // The welcome message is only shown when enabled and the dashboard user has a user attached
    private fun userWelcomeReducer(user: DashboardUser, showNtbWelcomeMessage: Boolean): (WelcomeMessageState) -> WelcomeMessageState =
            { welcomeMessageState ->
                welcomeMessageState.copy(
                        showWelcomeMessage = ntbEnabled && user.user != null,
                        showNtbWelcomeMessage = showNtbWelcomeMessage,
                        dashboardUser = user)
            }

    // The rows currently shown. Position arguments in onPageSelected, onCardClicked and
    // onOptionSelected index into this list. When it is empty, the next render replaces the
    // content instead of diffing.
    private val items = arrayListOf<BaseItem<*, *>>()
    private val itemDiffer = ItemDiffer()
    private var welcomeState = WelcomeMessageState()
    // Cleared when a statement is paid or a dialog is cancelled, and set from
    // onStatementPaymentSelected.
    private var statementPaymentDetails: StatementPaymentDetails? = null
    private var selectedStatement: AccountStatementList? = null
    // In the code shown, it is only ever set to null, so onSubmit and onTwoFaVerified act only
    // once something stores a request here.
    private var pendingPayment: PaymentRequest? = null
    // Written only by onTabChanged, before that method dispatches.
    private var currentTab: Tab = Tab.NAV
    // True from the start of loadDashboard until it completes, fails or stopUpdates runs. While
    // true, canNavigate returns false and onResume does not start another load.
    private var updating = false

    override fun onAttach(view: DashboardView) {
        super.onAttach(view)
        // The three loads are separate subscriptions, so their results can arrive in any order.
        loadUser()
        loadDashboard(false)
        loadAccountGroupsMigration()
    }

    // Account groups moved into this app show the what's new pages not seen yet (the migration's own page among them);
    // groups kept both here and in internet banking ask which to keep.
    private fun loadAccountGroupsMigration() {
        // ToeBanking starts a second subscription and opens What's New only after the migration
        // completes; any other type does nothing.
        subscribe(session.getAccountGroupsMigrationType().observeOn(scheduler), analyticsTracker, onSuccess = { type ->
            when (type) {
                is MigrationType.ChooseOrigin -> view?.showAccountOrder(type.mBankingGroups, type.eBankingGroups)
                is MigrationType.ToeBanking -> subscribe(session.migrateEBankingAccountGroupsToMBankingAccountOrder(type.eBankingGroups)
                        .observeOn(scheduler), analyticsTracker, onComplete = { view?.showWhatsNew() })
                MigrationType.TomBanking, MigrationType.ShowWhatsNewPage -> view?.showWhatsNew()
                else -> Unit
            }
        })
    }

    private fun loadUser() {
        // On every user emission, the new welcome state is stored and its showWelcomeMessage is
        // written to the session. ntbEnabled is passed as the NTB flag as well, so both flags
        // follow that one setting.
        subscribe(session.getUser().observeOn(scheduler), analyticsTracker, onNext = { user ->
            welcomeState = userWelcomeReducer(user, ntbEnabled)(welcomeState)
            session.setWelcomeMessageShowingFlag(welcomeState.showWelcomeMessage)
        })
    }

    private fun loadDashboard(invalidate: Boolean) {
        // Set before subscribing, so canNavigate already returns false while the request is in
        // flight.
        updating = true
        view?.showSettings()
        view?.showDashboardContent()
        // As the insights presenter does: a reload fetches from the backend, other loads take what is cached.
        // Accounts and cards hidden on the grouping screen stay off the list.
        subscribe(Observable.combineLatest(session.getDashboardData(invalidate, true),
                userRepository.permissions.onErrorReturnItem(mapOf()),
                userRepository.observePermissions().onErrorReturnItem(mapOf()), ::Triple)
                .observeOn(scheduler)
                .map { (dashboard, accounts, cards) ->
                    // The list's first row keeps the room that the app bar's header takes above it.
                    dashboard.paddingTop = view?.getPaddingTop() ?: 0
                    // The two permission maps are wrapped into the visibility and card-config
                    // DTOs, which supply the hidden resource ids. The mapper built from them takes
                    // the dashboard in apply and returns the row list handed to renderItems.
                    dashboardItemsProvider.mapToDashboardItemArray(false, AccountsVisibilityDto(accounts).hiddenAccountsResourceIds,
                            DashboardConfigCardsDto(cards).hiddenCardsResourceIds).apply(dashboard)
                },
                analyticsTracker,
                onNext = { renderItems(it) },
                onError = { showError(it) },
                onComplete = { updating = false; view?.dismissDialog() })
    }

    private fun renderItems(dashboardItems: List<BaseItem<*, *>>) {
        view?.showAccountList()
        // After a reload, items is empty, so the batch that follows goes through this full-replace
        // path rather than the diff.
        if (items.isEmpty()) {
            items.addAll(dashboardItems)
            view?.updateContent(items)
            // Until the user has dismissed it once, the swipe-to-dismiss hint opens over the first items shown.
            if (dashboardItems.isNotEmpty() && session.shouldShowSwipeToDismissHint()) view?.hideDetails()
        } else {
            // The view is the diff target; with no view attached, no diff is applied.
            view?.let { itemDiffer.applyDiff(items, dashboardItems, it) }
        }
        // Checked on every batch, so a load that returns no rows shows the empty state even after
        // earlier rows.
        if (dashboardItems.isEmpty()) view?.showEmptyState()
    }

    private fun showError(throwable: Throwable) {
        // Clears updating so that navigation and the onResume reload work again after a failed
        // load.
        updating = false
        view?.showAccountList()
        view?.showErrorSnackBar(errorMessageHandler.getErrorMessage(throwable, null))
    }

    private fun reload() {
        // Emptying items makes renderItems redraw from scratch, and invalidate true asks for fresh
        // data instead of the cache.
        items.clear()
        loadDashboard(true)
    }

    override fun onEmptyState() = view?.showEmptyState() ?: Unit

    override fun onAccountsLoaded() = view?.showAccountList() ?: Unit

    override fun onBannerDismissed() = view?.showAlert("") ?: Unit

    override fun onStatementPaid(statementPaymentDetails: StatementPaymentDetails) {
        // The paid details passed in are not used; only the stored payment details are cleared
        // before the reload.
        this.statementPaymentDetails = null
        reload()
    }

    // A tap on a request's header or "see more" opens or closes its details.
    override fun onPaymentStarted(paymentRequest: PaymentRequest) {
        // The row is found by equality of its request with the argument. When nothing matches,
        // indexOfFirst returns -1 and nothing changes.
        val index = items.indexOfFirst { it is DualAuthPaymentRequestBaseItem<*> && it.item == paymentRequest }
        if (index < 0) return
        (items[index] as DualAuthPaymentRequestBaseItem<*>).run { isExpanded = !isExpanded }
        // Only the toggled index is reported changed, so the view rebinds just that row.
        view?.updateItemChanged(items, index)
    }

    override fun onPaymentSubmitted(paymentRequest: PaymentRequest) {
        view?.showDashboardContent()
        // The list view is restored on both outcomes. Only success clears the pending request,
        // shows the confirmation and reloads.
        subscribe(session.authorizePendingDualAuthPayment(paymentRequest).observeOn(scheduler), analyticsTracker,
                onError = { view?.showAccountList(); view?.showToast(errorMessageHandler.getErrorMessage(it, null)) },
                onSuccess = {
                    pendingPayment = null
                    view?.showAccountList()
                    view?.showPaymentConfirmation(it)
                    reload()
                })
    }

    // Authorise asks first; its yes submits the request.
    override fun onPaymentConfirmed(paymentRequest: PaymentRequest) =
            view?.showPaymentStatus(paymentRequest, au.com.afg.R.string.dual_auth_authorise_confirmation) ?: Unit

    override fun onPaymentCancelled(paymentRequest: PaymentRequest) {
        // The list reloads only after the delete completes; a failure goes to showError and keeps
        // the current rows.
        subscribe(session.postDeletePaymentRequest(paymentRequest).observeOn(scheduler), analyticsTracker,
                onError = { showError(it) },
                onComplete = { pendingPayment = null; reload() })
    }

    // The owner cancels a request that still waits for the other signatory.
    override fun onPaymentRetry(paymentRequest: PaymentRequest) = onPaymentCancelled(paymentRequest)

    override fun onSubmit() {
        // The let skips the call while no request is pending.
        pendingPayment?.let { onPaymentSubmitted(it) }
    }

    override fun onScrollEnd() = view?.showDivider() ?: Unit

    override fun onRangeChanged(start: Int, end: Int) {
        // Shows the divider only for a valid range where start is at most end.
        if (start <= end) view?.showDivider()
    }

    override fun onCheckedChanged(tab: Int, checked: Boolean) {
        // Unchecking does nothing; a checked index goes through onIndexChanged, which ignores
        // numbers that are not a Tab ordinal.
        if (checked) onIndexChanged(tab)
    }

    override fun onStatementOpened(accountStatementList: AccountStatementList) {
        selectedStatement = accountStatementList
    }

    // The options of an account group's header: the manage-accounts sheet (quick view, groups, nicknames).
    override fun onMenuItemClicked(tag: String, view: View) =
            this.view?.showAttachments(listOf(SelectQuickAccountsSheetModel(), EditAccountGroupNamesSheetModel(), EditAccountNamesSheetModel())) ?: Unit

    override fun onItemActionClicked(position: Int, view: View) {
        // A travel-mode quick action hands on its action id: 1, a lost card, opens the cards list; 2 dials international
        // support; 3 is the exchange rate, which opens the currency converter from its icon.
        when (position) {
            1 -> onTabChanged(Tab.CARDS)
            2 -> onHelpRequested()
            // The tapped view is passed on as the anchor for the currency details. Any action id
            // other than 1 to 3 is ignored.
            3 -> subscribe(session.getTravelCurrencyDetails().observeOn(scheduler), analyticsTracker,
                    onError = { showError(it) }, onSuccess = { this.view?.showAccountItem(it, view) })
        }
    }

    // A tile's own button; "show all" on the tile-management row brings every hidden tile back;
    // a tapped announcement opens its terms, which the user accepts there.
    override fun onPageSelected(position: Int) {
        // getOrNull gives null for an out-of-range position, and a null row falls through to
        // onIndexChanged.
        val item = items.getOrNull(position)
        if (item is DashboardManagementItem) {
            // take(1) reloads on the first emission only and then ends the subscription, so later
            // emissions of the tile setting do not trigger more reloads.
            subscribe(session.setAllTilesVisible().take(1).observeOn(scheduler), analyticsTracker, onNext = { reload() })
        } else if (item is AnnouncementItem) view?.showAnnouncement(item.item)
        else onIndexChanged(position)
    }

    override fun canNavigate(): Boolean = !updating

    override fun onReload() = reload()

    override fun onDone() {
        // Only a true result reloads; false leaves the dashboard as it is.
        subscribe(session.loginWithBiometric().observeOn(scheduler), analyticsTracker,
                onError = { showError(it) },
                onNext = { success -> if (success) { view?.showSwipeRefresh(); reload() } })
    }

    override fun onTabChanged(tab: Tab) {
        currentTab = tab
        when (tab) {
            Tab.NAV -> view?.startIntent(intentFactory.createSettingsIntent())
            // The notifications tab opens onboarding only when notification history or the
            // notification centre is enabled.
            Tab.NOTIFICATIONS -> if (notificationHistoryEnabled || notificationCentreEnabled) view?.showOnboarding()
            Tab.CARDS -> view?.startIntent(intentFactory.createCardsListIntent())
        }
    }

    override fun onRetry() = reload()

    override fun onPositionChanged(position: Int) = onIndexChanged(position)

    override fun onStatementClicked(button: View, accountStatementList: AccountStatementList) {
        selectedStatement = accountStatementList
        view?.showStatementDetails(accountStatementList, accountStatementList.accountFrom.effectiveAccountName ?: "", button)
    }

    override fun onAccountSelected(account: Account, first: View, sp: View) {
        view?.startSharedElementIntent(intentFactory.createAccountDetailsIntent(account), first, sp)
    }

    override fun onStatementLoaded(accounts: AccountStatementList) {
        selectedStatement = accounts
    }

    override fun onCancel() {
        statementPaymentDetails = null
        // The fragment calls this once the app bar's height is known: the list is built again, its first row that high.
        if (isViewAttached) loadDashboard(false)
    }

    override fun onPayableSelected(payable: Payable) {
        // An Account payee gets a transfer template stamped with the current time; any other
        // payable gets the payment model's default template.
        val template = if (payable is Account) session.createPaymentTemplateForTransfers(null, payable, System.currentTimeMillis(), null, null, false)
        else paymentModel.createDefaultPaymentTemplateForPayee(payable)
        subscribe(template.map(paymentIntent).observeOn(scheduler), analyticsTracker,
                onError = { showError(it) },
                onSuccess = { view?.startTransferActivity(it) })
    }

    override fun onCloseClicked() = view?.hideContentArea() ?: Unit

    override fun onSearchQueryChanged(query: String) {
        if (query.isNotBlank()) view?.showAlert(query)
    }

    override fun onLaunch() {
        subscribe(userRepository.disableBiometric().observeOn(scheduler), analyticsTracker,
                onError = { showError(it) },
                onComplete = { reload() })
    }

    override fun onLogoutClicked() {
        subscribe(session.logout().observeOn(scheduler), analyticsTracker,
                onError = { showError(it) },
                onComplete = { view?.showCardsEmpty() })
    }

    override fun onPause2() = onPause()

    override fun onResume6() = onResume()

    override fun onHelpRequested() = view?.showLabel(session.getInternationalPhoneNumber()) ?: Unit

    override fun onCardClicked(view: View, position: Int) {
        // Positions outside items are ignored, which keeps the lookup below from throwing.
        if (position < 0 || position >= items.size) return
        // The settings button of the tile management row opens the tile management screen.
        if (items[position] is DashboardManagementItem) return this.view?.startIntent(intentFactory.createDashboardManagementIntent()) ?: Unit
        this.view?.startIntent(intentFactory.createContactUsIntent(ProductCategory.CREDIT_CARD))
    }

    override fun onCardSelected(card: Card) = onSelectCard(card)

    override fun onInfoClicked() = view?.startIntent(intentFactory.createDalraVanIntent()) ?: Unit

    override fun onIndexChanged(position: Int) {
        // Maps a position to a Tab by declaration order: position 0 is Tab.values()[0]. Negative
        // or too-large positions do nothing.
        if (position in Tab.values().indices) onTabChanged(Tab.values()[position])
    }

    override fun onToggle(checked: Boolean) = view?.setRefreshEnabled(checked) ?: Unit

    // The dashboard keeps its full toolbar: the cards and notifications icons show whenever the user is logged in.
    override fun shouldIntercept(checked: Boolean): Boolean = false

    override fun onMessage(message: String) = view?.showErrorSnackBar(message) ?: Unit

    override fun onBackClicked() = view?.hideContentArea() ?: Unit

    override fun onConfirmClicked() = onSubmit()

    override fun onError3(throwable: Throwable) = showError(throwable)

    override fun onRefreshRequested() = onRefresh()

    override fun onNodeStatsLoaded(node: Node, stats: Stats) = view?.showStats(node, stats) ?: Unit

    override fun onNodeSelected(node: Node?) {
        if (node == null) reload()
    }

    override fun onFilterClicked() = view?.startIntent(intentFactory.createWallpaperPickerIntent()) ?: Unit

    override fun onEditClicked() = view?.startIntent(intentFactory.createSettingsIntent()) ?: Unit

    override fun onDownloadClicked(view: View) = this.view?.showProfile(view) ?: Unit

    override fun onStatementShare(share: View, statement: AccountStatementList) {
        selectedStatement = statement
        view?.showStatementDetails(statement, statement.accountFrom.effectiveAccountName ?: "", share)
    }

    override fun onFirstClick(view: View?) {
        subscribe(paymentModel.createDefaultPaymentTemplateForPayee().map(paymentIntent).observeOn(scheduler), analyticsTracker,
                onError = { showError(it) },
                onSuccess = { this.view?.startIntent(it) })
    }

    override fun onSecondClick(view: View?) {
        subscribe(session.createPaymentTemplateForTransfers(null, null, System.currentTimeMillis(), null, null, false)
                .map(paymentIntent).observeOn(scheduler), analyticsTracker,
                onError = { showError(it) },
                onSuccess = { this.view?.startIntent(it) })
    }

    override fun onThirdClick(view: View?) = this.view?.startIntent(intentFactory.createCatalogueIntent(false)) ?: Unit

    override fun onTextChanged(text: String) {
        subscribe(session.loginWithPinAndUpdatePassword(text).observeOn(scheduler), analyticsTracker,
                onError = { view?.showPasswordChangeError(errorMessageHandler.getErrorMessage(it, null)) },
                onNext = { success -> if (success) view?.showAccountsEmpty() })
    }

    override fun onNameChanged(text: String) = view?.setTitleVisible(text, false) ?: Unit

    override fun onTwoFaResponse(twoFaResponse: TwoFaResponse?) {
        session.setTwoFaFlowStarted()
    }

    // A pending application's cancel button asks first; its yes cancels it (onInterrupt).
    override fun onApplicationSubmitted(application: AccountApplication) {
        application.id?.let { view?.showNotice(it) }
    }

    override fun onApplicationSaved(application: AccountApplication) = reload()

    override fun onApplicationUpdated(application: AccountApplication) = reload()

    override fun onTwoFaVerified(twoFaResponse: TwoFaResponse?) {
        pendingPayment?.let { onPaymentSubmitted(it) }
    }

    override fun onSheetItemSelected(item: BottomSheetItemModel) = onBottomSheetItemSelected(item)

    override fun onDismissed() = reload()

    override fun onLoadMore() = loadDashboard(false)

    override fun onSearchAllTransactionsClicked() = view?.showAlert("") ?: Unit

    override fun onRefresh() = reload()

    override fun stopUpdates() {
        updating = false
        // clear() disposes the running subscriptions but leaves the composite usable, so later
        // subscribe calls still register.
        mCompositeDisposable.clear()
    }

    // Updates stop while the dashboard is paused; back on it, the list is rebuilt from what is
    // cached, so changes made on other screens (groups, nicknames) show.
    override fun onResume() {
        super.onResume()
        // Skipped while a load is running, so returning to the screen mid-load does not start a
        // second one.
        if (isViewAttached && !updating) loadDashboard(false)
    }

    override fun refreshSession() = view?.showOnboarding() ?: Unit

    override fun onAuthError(throwable: Throwable?) {
        if (throwable != null) showError(throwable)
    }

    override fun onStatementPaymentSelected(statementPaymentDetails: StatementPaymentDetails?) {
        this.statementPaymentDetails = statementPaymentDetails
        if (statementPaymentDetails != null) {
            // Only the first emission for the account is used. If the account stream completes
            // empty, firstOrError fails and showError runs. The template carries the statement's
            // description, amount and credit-card flag.
            subscribe(session.getAccount(statementPaymentDetails.toAccountId).firstOrError()
                    .flatMap { session.createPaymentTemplateForTransfers(null, it, System.currentTimeMillis(), statementPaymentDetails.description,
                            statementPaymentDetails.amount, statementPaymentDetails.isCreditCardRepayment) }
                    .map(paymentIntent).observeOn(scheduler), analyticsTracker,
                    onError = { showError(it) },
                    onSuccess = { view?.startTransferActivity(it) })
        }
    }

    override fun onStatementSelected(accountStatementList: AccountStatementList?) {
        selectedStatement = accountStatementList
    }

    override fun onSelectCard(card: Card) {
        // A card without an id opens nothing.
        card.id?.let { view?.startDetailsActivity(intentFactory.createCardDetailsIntent(it)) }
    }

    // Passes -1 as the position. That fails the range check in onOptionSelected, so no reload
    // follows.
    override fun onUpdateAccountAction(id: Int) = onOptionSelected(id, -1)

    override fun onInterrupt(id: String) {
        subscribe(session.cancelPendingApplication(id).observeOn(scheduler), analyticsTracker,
                onError = { showError(it) },
                onSuccess = { reload() })
    }

    override fun handleNavigation(intent: Intent?, position: Int) {
        // Without an intent, the position selects a tab as in onIndexChanged.
        if (intent != null) view?.startNewActivity(intent) else onIndexChanged(position)
    }

    override fun onConfirmationAccepted(value: String) = onSearchQueryChanged(value)

    override fun onBottomSheetItemSelected(item: BottomSheetItemModel) = reload()

    override fun onOptionSelected(optionId: Int, position: Int) {
        // Reloads only for a position inside items; for example, with 4 rows, 0 to 3 reload and 4
        // or -1 do nothing.
        if (position >= 0 && position < items.size) reload()
    }
}

/**
 * A function object that keeps one card map and pairs it, as first, with the hidden-card map it is
 * invoked with, as second: invoking it with {b} gives ({a}, {b}) when it was built with {a}.
 */
class PairHiddenCards(private val cards: Map<String, Set<String>>) : (Map<String, Set<String>>) -> Pair<Map<String, Set<String>>, Map<String, Set<String>>> {
    override fun invoke(hiddenCards: Map<String, Set<String>>): Pair<Map<String, Set<String>>, Map<String, Set<String>>> = Pair(cards, hiddenCards)
}
