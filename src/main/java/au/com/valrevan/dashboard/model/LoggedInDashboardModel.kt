/*
 * Builds the logged-in dashboard by merging many independent streams, each fetching one piece of
 * data and applying an updater to the single shared Dashboard, and forwards the other
 * DashboardModel calls to repositories. getDashboardData loads the widget list and, for each
 * distinct list, switches into buildDashboard, which merges fixed sections with sections for the
 * active and eligible widgets. Sections that need accounts read them from accountListPublisher,
 * which only setAccountList feeds, so the readers must subscribe before it. Most sections log
 * errors and re-emit the dashboard unchanged, so one failing source does not end the merged
 * stream.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.account.model.AccountGroupsMigrationModel
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.model.orderer.getActiveAndEligibleWidgets
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.ApplicationList
import au.com.valrevan.repository.accounts.model.RepaymentConfig
import au.com.valrevan.repository.accounts.model.getNewAccount1ClickTxnResourceIds
import au.com.valrevan.repository.accounts.model.getNtbTransactionAccount
import au.com.valrevan.repository.accounts.model.hasNtbTransactionAccount
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.repository.offers.model.ProductOfferEligibilityListModel
import au.com.valrevan.repository.offers.model.isBosTransactionProduct
import au.com.valrevan.repository.offers.model.isCashProduct
import au.com.valrevan.repository.offers.model.isOffsetProduct
import au.com.valrevan.repository.offers.model.isTermDepositProduct
import au.com.valrevan.repository.offers.model.isTransactionProduct
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.wallpaper.model.Wallpaper
import au.com.valrevan.search.model.SearchModel
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.exception.UnknownMacServiceThrowable
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.CardMessageConfigDto
import com.valrevan.service.api.preference.model.MigrationType
import com.valrevan.service.api.preference.model.dashboard.Widget
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.payments.PaymentModel
import app.util.FormatUtils.formatCalendar
import app.util.DateTimeUtils
import app.util.FormatUtils.convertDateFormat
import app.auth.UserRepository
import app.statement2.StatementRepository
import app.announcement.AnnouncementRepository
import app.common2.StatsModel
import app.cards3.CardService
import app.time.TimeSource
import app.travel.TravelCurrencyDetail
import app.travel.TravelDataSource
import app.twofa.repository.TwoFaRepository
import app.wallpaper.WallpaperRepository
import app.reactive.toObservable
import app.reactive.toSingle
import accounts.AccountRepository
import budget.api.BudgetService2
import onboarding.OnBoardingModel
import offers2.ProductOfferRepository
import authenticator.AuthAppProvider
import analytics.AnalyticsTracker
import whatsnew.data.WhatsNewRepository
import contact.SupportContactSource
import files.FileEntry
import option.None
import option.Option
import log.logError
import java.math.BigDecimal

/**
 * Every section updater writes into the one mDashboard passed in, so the flags, welcome-message
 * state and loaded data are shared across all calls on this model; forInsights only reaches the
 * widget-list request in setWidgetToShow.
 */
class LoggedInDashboardModel(
    val ioScheduler: Scheduler,
    val mAccountsRepository: AccountRepository,
    val mCardsRepository: CardService,
    private val mStatementsModel: StatementRepository,
    private val mAnnouncementModel: AnnouncementRepository,
    private val mStatsModel: StatsModel,
    val mUserModel: UserRepository,
    val mPaymentModel: PaymentModel,
    private val mBudgetModel: BudgetService2,
    private val mOnBoardingModel: OnBoardingModel,
    mSearchModel: SearchModel,
    private val mKronosRepository: TimeSource,
    private val mTwoFaRepository: TwoFaRepository,
    private val mDashboard: Dashboard,
    private val mAccountGroupsMigrationModel: AccountGroupsMigrationModel,
    private val mDashboardOrderModel: DashboardOrderModel,
    private val featureFlagManager: StateSource,
    private val travelModeRepository: TravelDataSource,
    private val supportRepository: SupportContactSource,
    private val wallpaperRepository: WallpaperRepository,
    private val whatsNewRepository: WhatsNewRepository,
    private val whatsNewFeatureFlag: Boolean,
    private val analytics: AnalyticsTracker,
    internal val offersRepository: ProductOfferRepository,
    private val authenticatorSetupRepository: AuthAppProvider,
    private val isDalraVanEnabled: Boolean,
    private val isNtbEnabled: Boolean,
    private val isOpenAccountEnabled: Boolean,
    internal val repaymentConfig: RepaymentConfig?,
    private val cardMessageTimeToLive: Long,
    // The Insights tab's model shows the insights tiles (net position, spending, budgets) only.
    private val forInsights: Boolean = false
) : DashboardModel {

    // Carries the latest loaded account list, or the error that stopped it, to the widgets built on accounts
    private val accountListPublisher = reactive.subject.PublishSubject.create<Pair<AccountList?, Throwable?>>()
    // Built once at construction from mSearchModel, which is not kept as a field, so every
    // isSearchAvailable() call hands out this same Observable.
    private val isSearchAvailable: Observable<Boolean> = mSearchModel.isEnabled()
        .toObservable()

    // The pending statuses are the filter sent by getPendingAccounts, and
    // STATUS_PENDING_TERM_DEPOSIT_APPLICATION is included only when the one-click term deposit
    // flag is on.
    companion object {
        const val STATUS_PENDING_APPROVAL = "pending_approval"
        const val STATUS_PENDING_EV = "pending_ev"
        const val STATUS_PENDING_ECDD = "pending_ecdd"
        const val STATUS_PENDING_PEGA = "pending_pega"
        const val STATUS_PENDING_TERM_DEPOSIT_APPLICATION = "pega_complete_pending_shadow"
        // Added to the end date in setTransactionSummary, so an end date on day 30 of a month
        // gives a start date on day 1, a window of 30 days counting both ends.
        const val ONE_MONTH_DAYS = -29
        private const val TRANSACTIONS_SEARCH_CRITERIA = ""
        private const val TAG = "LoggedInDashboardModel"
    }

    // refreshAccountGroups is forwarded to each section as its force-refresh or
    // eligibility-refresh argument; every section emits the same mDashboard after applying its own
    // update.
    private fun buildDashboard(refreshAccountGroups: Boolean): Observable<Dashboard> {
        val observableList = mutableListOf<Observable<out Dashboard>>()
        observableList.add(setNtbCardMessage(mDashboard))
        observableList.add(setOnBoardingList(mDashboard))
        observableList.add(setPendingAccountList(mDashboard, refreshAccountGroups))
        observableList.add(setPaymentPermissions(mDashboard))
        observableList.add(setUnreadAnnouncement(mDashboard))
        observableList.add(setCards(mDashboard))
        observableList.add(setUserWrapper(mDashboard))
        observableList.add(setDualAuthPaymentRequests(refreshAccountGroups, mDashboard))
        observableList.add(setDateAndTimeFromServer(mDashboard))
        observableList.add(setQuickActions(mDashboard))
        observableList.add(setTravelModeFooter(mDashboard))
        observableList.add(setCanOpenAccount(mDashboard, refreshAccountGroups))

        // Only widgets returned here get their sections; a widget listed twice adds its sections
        // twice, and widget names the when does not match add nothing.
        val activeAndEligibleWidgets = mDashboard.widgetList.getActiveAndEligibleWidgets()

        activeAndEligibleWidgets.forEach {
            when (DashBoardWidgets.fromString(it.name)) {
                DashBoardWidgets.WIDGET_CAR_LOAN_REMINDER -> {
                    if (featureFlagManager.isAllowed(FeatureFlag.CAR_LOAN_REPAYMENT.key)) {
                        // This section always passes true as its refresh argument, whatever
                        // refreshAccountGroups is.
                        observableList.add(setCarLoanRepayments(true, mDashboard))
                    }
                }

                DashBoardWidgets.WIDGET_BUDGET -> {
                    observableList.add(setBudgetSummary(mDashboard))
                }
                DashBoardWidgets.WIDGET_CATEGORY_TREND -> {
                    observableList.add(setTransactionSummary(refreshAccountGroups, TRANSACTIONS_SEARCH_CRITERIA, mDashboard))
                }

                // With the repayment flag off, the same widget is filled from statements instead
                // of repayments.
                DashBoardWidgets.WIDGET_CREDIT_CARD_REMINDER -> {
                    if (featureFlagManager.isAllowed(FeatureFlag.CREDIT_CARD_REPAYMENT.key)) {
                        observableList.add(setCreditCardRepayments(refreshAccountGroups, mDashboard))
                    } else {
                        observableList.add(setCreditCardStatements(refreshAccountGroups, mDashboard))
                    }
                }

                DashBoardWidgets.WIDGET_NET_WEALTH -> {
                    observableList.add(setExternalAssets(mDashboard))
                }

                DashBoardWidgets.WIDGET_SUGGESTED_BUDGETS -> {
                    observableList.add(setBudgetSuggestions(mDashboard))
                }

                // The resume-payment widget needs two sections: whether the authenticator app is
                // installed and the template to resume.
                DashBoardWidgets.WIDGET_RESUME_PAYMENT -> {
                    observableList.add(setIsAuthenticatorInstalled(mDashboard))
                    observableList.add(setResumePaymentTemplate(mDashboard))
                }

                DashBoardWidgets.WIDGET_VERIFY_AML ->{
                    // The AML widget adds no section unless isDalraVanEnabled was set at
                    // construction, so it then stays at whatever the dashboard already holds.
                    if (isDalraVanEnabled) {
                        observableList.add(setIsAmlVerified(mDashboard))
                    }
                }

                else -> {
                }
            }
        }

        // Keep this entry. setAccountList is the only writer to accountListPublisher.
        // setNtbCardMessage, setPendingAccountList and the car loan and credit card repayment
        // widgets read accounts from that publisher, so without it they receive no account list.
        // It is subscribed last, so a list that is already cached and published at once still
        // reaches every reader.
        observableList.add(setAccountList(refreshAccountGroups, mDashboard))
        // The merge emits as each section updates and completes only when all of them complete; an
        // error from a section without its own error handler, such as setCards, setUserWrapper or
        // setExternalAssets, ends the whole merged stream.
        return Observable.merge(observableList)
    }

    /**
     * When one-click term deposits are enabled, drops the applications still pending shadow whose
     * account already appears in the given accounts; all other applications pass through.
     */
    internal fun filterPegaCompletePendingShadowStatus(
        accountApplications: ArrayList<AccountApplication>,
        nonPendingAccounts: ArrayList<Account>?
    ): List<AccountApplication> {
        // With the one-click term deposit flag off the list is returned as it came, since
        // getPendingAccounts then never asks for the pending-shadow status.
        return if (!featureFlagManager.isAllowed(FeatureFlag.ONECLICK_TERM_DEPOSIT.key)) {
            accountApplications
        } else {
            accountApplications.filter { accountApplication ->
                if (accountApplication.status == STATUS_PENDING_TERM_DEPOSIT_APPLICATION) {
                    // An application is matched by both BSB and account number; for example an
                    // application whose created account is 062-000 / 1234 is dropped only if one
                    // account has that same BSB and that same number.
                    val matchingAccount =
                        nonPendingAccounts?.filter { nonPendingAccount ->
                            nonPendingAccount.mBsb == accountApplication.createdAccountBsb && nonPendingAccount.accountNumber == accountApplication.createdAccountNumber
                        }
                    // A null account list gives a null match, which counts as empty, so the
                    // application is kept.
                    matchingAccount.isNullOrEmpty()
                } else {
                    true
                }
            }
        }
    }

    // take(1) makes each reader complete after the next published pair; the subject keeps no
    // value, so a reader that subscribes after setAccountList has published gets nothing and never
    // emits.
    private fun getUpdatedAccountList(): Observable<AccountList> {
        return accountListPublisher.take(1L).map(UpdatedAccountListExtractor)
    }

    // A failed suggestion fetch is logged and the dashboard is re-emitted unchanged, leaving the
    // merge running.
    private fun setBudgetSuggestions(dashboard: Dashboard): Observable<out Dashboard> {
        return mBudgetModel.getSuggestedCategoriesForBudget(false)
            .map(dashboard.updateProposedBudgets())
            .toObservable()
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    private fun setBudgetSummary(dashboard: Dashboard): Observable<out Dashboard> {
        return mBudgetModel.getBudgetSummary()
            .toObservable()
            .map(dashboard.updateBudgetSummary())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    // When account opening is off the dashboard is always told false. With a refresh, fresh
    // eligible offers are requested; otherwise only the first value of the watched eligibility is
    // taken, and a watch that completes empty fails through firstOrError. Either failure is logged
    // and the dashboard is left unchanged.
    private fun setCanOpenAccount(dashboard: Dashboard, refreshEligibility: Boolean): Observable<Dashboard> {
        val value: Single<Boolean> = if (isOpenAccountEnabled) {
            val eligibility: Single<ProductOfferEligibilityListModel> = if (refreshEligibility) {
                offersRepository.getEligibleOffers(refreshEligibility)
            } else {
                offersRepository.watchProductOfferEligibility().firstOrError()
                    .map(EligibilityListOrEmpty)
            }
            eligibility.map(HasEligibleOffersPredicate)
        } else {
            Single.just(false)
        }
        return value
            .toObservable()
            .map(dashboard.updateCanOpenAccount())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    // Waits for the next account list from setAccountList, then hands it to
    // CarLoanRepaymentsMapper with this model so the mapper can call back into it.
    private fun setCarLoanRepayments(refreshAccountGroups: Boolean, dashboard: Dashboard): Observable<Dashboard> {
        return getUpdatedAccountList()
            .flatMap(CarLoanRepaymentsMapper(dashboard, this, refreshAccountGroups))
    }

    // No error handler here, so a failed card fetch fails the merged dashboard stream.
    private fun setCards(dashboard: Dashboard): Observable<Dashboard> {
        return mCardsRepository.getCardList()
            .toObservable()
            .map(dashboard.updateCards())
    }

    // Like setCarLoanRepayments, this waits for the next published account list before the mapper
    // runs.
    private fun setCreditCardRepayments(refreshAccountGroups: Boolean, dashboard: Dashboard): Observable<Dashboard> {
        return getUpdatedAccountList()
            .flatMap(CreditCardRepaymentsMapper(dashboard, this, refreshAccountGroups))
    }

    // A failed statement fetch becomes an empty list, so the widget is updated with an empty list
    // rather than skipped. The lists are flattened, only items passing StatementDueSoonPredicate
    // are kept, and these are collected and sorted by StatementListSorter before the update.
    private fun setCreditCardStatements(refreshAccountGroups: Boolean, dashboard: Dashboard): Observable<Dashboard> {
        return mStatementsModel.getAccountStatements(refreshAccountGroups)
            .onErrorReturn {
                it.logError(TAG, "Could not fetch getCreditCardStatements", analytics)
                arrayListOf()
            }
            .flatMapObservable(StatementListsToObservable)
            .filter(StatementDueSoonPredicate)
            .toList()
            .map(StatementListSorter)
            .toObservable()
            .map(dashboard.updateCreditCardStatements())
    }

    // Subscribed on ioScheduler and, on error, logged with the dashboard left as it was.
    private fun setDateAndTimeFromServer(dashboard: Dashboard): Observable<out Dashboard> {
        return mKronosRepository.getDateFormatted()
            .toObservable()
            .subscribeOn(ioScheduler)
            .map(dashboard.updateDateAndTime())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    // refreshAccountGroups decides whether the payment model refetches the dual-auth requests;
    // errors leave the dashboard unchanged.
    private fun setDualAuthPaymentRequests(refreshAccountGroups: Boolean, dashboard: Dashboard): Observable<Dashboard> {
        return mPaymentModel.getAllDualAuthPaymentRequests(refreshAccountGroups)
            .toObservable()
            .map(dashboard.updateDualAuthRequests())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    // No error handler, so an external-assets failure fails the merged dashboard stream.
    private fun setExternalAssets(dashboard: Dashboard): Observable<out Dashboard> {
        return mAccountsRepository.getExternalAssets()
            .map(dashboard.updateExternalAssets())
    }

    // The user flags feed the AML-verified state; errors are logged and the dashboard is
    // re-emitted unchanged.
    private fun setIsAmlVerified(dashboard: Dashboard): Observable<Dashboard> {
        return mUserModel.observeFlags()
            .toObservable()
            .map(dashboard.updateIsAmlVerified())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    private fun setIsAuthenticatorInstalled(dashboard: Dashboard): Observable<out Dashboard> {
        return authenticatorSetupRepository.isAuthAppInstalled()
            .toObservable()
            .map(dashboard.updateIsAuthenticatorInstalled())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    // When enabled, combines the recent-user product id, the stored notification value, the card
    // message config and the first account list published by setAccountList into a pair of
    // show-flag and resource ids. If no account list is ever published, zip never emits. When
    // disabled, the message is always hidden with no ids.
    private fun setNtbCardMessage(dashboard: Dashboard): Observable<Dashboard> {
        return if (isNtbEnabled) {
            Single.zip(
                mUserModel.loadRecentUsers(),
                mUserModel.observeNotifications(),
                mUserModel.getCardMessageConfig(),
                getUpdatedAccountList().firstOrError()
            ) { productIdOpt: Option<String>, isNtbCardDismissed: Option<Boolean>, cardMessageConfig: Option<CardMessageConfigDto>, accounts: AccountList ->
                if (accounts.hasNtbTransactionAccount()) {
                    // A null from this Option is treated below as nothing stored yet; true hides
                    // the entry point and false shows it.
                    val shouldDisplayNtbOpenADebitAccountEntryPoint = isNtbCardDismissed.get()
                    var account = accounts.getNtbTransactionAccount()
                    // Without a product id the account is dropped, which makes activated false and
                    // hides the message.
                    account = if (productIdOpt.get() != null) account else null
                    // An account with no card counts as activated, since the null-safe read gives
                    // null and null is not 0; only a card with activation status 0 counts as not
                    // activated.
                    val activated = account?.let { it.card?.cardActivationStatus != 0 } ?: false
                    val enabled = when {
                        !activated -> false
                        // Reached only for an account with no card. When nothing is stored yet,
                        // false is saved without waiting and outside this stream, and the message
                        // is shown unless the stored value is true.
                        account?.card == null -> {
                            if (shouldDisplayNtbOpenADebitAccountEntryPoint == null) {
                                mUserModel.markNtbCard(false).subscribe()
                            }
                            shouldDisplayNtbOpenADebitAccountEntryPoint != true
                        }
                        shouldDisplayNtbOpenADebitAccountEntryPoint != null -> !shouldDisplayNtbOpenADebitAccountEntryPoint
                        else -> dashboard.isWelcomeMessageShowing
                    }

                    // The NTB path never carries resource ids.
                    Pair(enabled, emptyList<String>())
                } else {
                    // Without a config or dismissed list, nothing counts as dismissed, so any new
                    // one-click accounts within cardMessageTimeToLive are returned.
                    val dismissed = cardMessageConfig.get()?.dismissed ?: emptyList()
                    val newAccount1ClickTxnResourceIds = accounts.getNewAccount1ClickTxnResourceIds(dismissed, cardMessageTimeToLive, mKronosRepository)
                    // The message shows only when at least one resource id comes back, and those
                    // ids go to the dashboard with it.
                    Pair(!newAccount1ClickTxnResourceIds.isEmpty(), newAccount1ClickTxnResourceIds)
                }
            }.toObservable()
        } else {
            Observable.just(
                Pair<Boolean, List<String>>(false, emptyList())
            )
        }.map(dashboard.updateShowWelcomeCardMessage())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    private fun setOnBoardingList(dashboard: Dashboard): Observable<Dashboard> {
        // Onboarding items are requested for the "dashboard" screen; errors leave the dashboard
        // unchanged.
        return mOnBoardingModel.getAvailableItems("dashboard")
            .map(dashboard.updateOnBoardingItems())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    // Payment permissions are loaded and applied; a failure is logged and the dashboard is
    // re-emitted unchanged.
    private fun setPaymentPermissions(dashboard: Dashboard): Observable<Dashboard> {
        return mAccountsRepository.getPaymentPermissions()
            .toObservable()
            .map(dashboard.updatePermissions())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    private fun setPendingAccountList(dashboard: Dashboard, refreshAccountGroups: Boolean): Observable<Dashboard> {
        // The shared account list is listened for now, before setAccountList publishes it, and
        // kept for the applications when they come back.
        val accounts = getUpdatedAccountList().replay(1).autoConnect(0)
        // With no applications the pending list is set to empty at once without waiting for
        // accounts; otherwise PendingAccountListMapper gets the applications together with the
        // replayed account list.
        return getPendingAccounts(refreshAccountGroups)
            .flatMap {
                if (it.accountApplicationList.isNotEmpty()) {
                    accounts
                        .flatMap(PendingAccountListMapper(this, refreshAccountGroups, dashboard, it))
                } else {
                    emptyList<AccountApplication>()
                        .toObservable()
                        .map(dashboard.updatePendingAccounts())
                }
            }.onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    // The checks run in this order and the first match wins, so an offer that is both offset and
    // transaction maps to OFFSET; an offer matching none gives null.
    internal fun getAccountType(offer: ProductOffer): AccountType? {
        return when {
            offer.isOffsetProduct() -> AccountType.OFFSET
            offer.isTransactionProduct() -> AccountType.TRANSACTION
            offer.isCashProduct() -> AccountType.CMA
            offer.isTermDepositProduct() -> AccountType.TERM_DEPOSIT
            offer.isBosTransactionProduct() -> AccountType.BOS
            else -> null
        }
    }

    // Quick actions come from the travel-mode repository; errors leave the dashboard unchanged.
    private fun setQuickActions(dashboard: Dashboard): Observable<out Dashboard> {
        return travelModeRepository.getQuickActionItems()
            .toObservable()
            .map(dashboard.updateQuickActions())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    // The resume-payment template comes from the payment model; errors are logged and the
    // dashboard is re-emitted unchanged.
    private fun setResumePaymentTemplate(dashboard: Dashboard): Observable<out Dashboard> {
        return mPaymentModel.resumePaymentTemplate
            .toObservable()
            .map(dashboard.updateResumePaymentRequest())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    private fun setTransactionSummary(refreshAccountGroups: Boolean, searchKey: String, dashboard: Dashboard): Observable<Dashboard> {
        // for this use case, we need the date in a different format
        val formatDate = "yyyy-MM-dd"
        // The server time string in the long timestamp pattern is reduced to a date, which is the
        // end of the range.
        val endDateString = convertDateFormat(mKronosRepository.getDateFormatted(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ", formatDate)
        // ONE_MONTH_DAYS is negative, so this moves the end date back 29 days to give the start.
        val endDate = DateTimeUtils.parseAndAddDays(endDateString, ONE_MONTH_DAYS)
        val startDate = formatCalendar(endDate, formatDate)
        // Category stats are requested for start through end with the given search key; a failure
        // becomes None after logging, so the stats widget is updated with None rather than
        // skipped.
        return mStatsModel.getCategories(refreshAccountGroups, searchKey, startDate, endDateString, false, true)
            .map(TransactionSummaryMapper)
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                None
            }
            .toObservable()
            .map(dashboard.updateStats())
    }

    private fun setTravelModeFooter(dashboard: Dashboard): Observable<Dashboard> {
        return travelModeRepository.getTravelModeFooter()
            .toObservable()
            .map(dashboard.updateTravelModeFooter())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    // An announcement error is logged and turned into plain completion; that, or having no unread
    // announcement, becomes None, so updateAnnouncements runs exactly once either way.
    private fun setUnreadAnnouncement(dashboard: Dashboard): Observable<Dashboard> {
        return mAnnouncementModel.getUnreadAnnouncement()
            .doOnError {
                it.logError(TAG, analytics = analytics)
            }
            .onErrorComplete()
            .map(UnreadAnnouncementMapper)
            .switchIfEmpty(None.toSingle())
            .toObservable()
            .map(dashboard.updateAnnouncements())
    }

    // No error handler, so a failing user stream fails the merged dashboard stream.
    private fun setUserWrapper(dashboard: Dashboard): Observable<Dashboard> {
        return mUserModel.get()
            .map(dashboard.updateUserWrapper())
    }

    // Publishes each account list, or the error that stopped it, before updating the dashboard;
    // readers that are waiting take only the first pair published. Because getAccounts replaces
    // errors through AccountsErrorFallback, the error pair is only published for errors that
    // fallback lets through.
    fun setAccountList(refreshAccountGroups: Boolean, dashboard: Dashboard): Observable<Dashboard> {
        return getAccounts(refreshAccountGroups)
            .doOnNext {
                accountListPublisher.onNext(Pair(it, null))
            }
            .doOnError {
                accountListPublisher.onNext(Pair(null, it))
            }
            .map(dashboard.updateAccounts())
    }

    private fun setWidgetToShow(dashboard: Dashboard, refresh: Boolean): Observable<out Dashboard> {
        // Without a refresh only the cached widget list is used; forInsights limits the list to
        // the insights tiles.
        return mDashboardOrderModel.getWidgetList(cacheValueOnly = !refresh, forInsights = forInsights)
            .map(dashboard.updateWidgets())
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                dashboard
            }
    }

    // Runs l only when the announcement has an id; a null id gives a failing Completable without
    // calling the repository.
    private fun validateId(dto: AnnouncementDto, l: (String) -> Completable): Completable {
        dto.id?.let {
            return l(it)
        }
        return Completable.error(MacServiceThrowable("Id cannot be null"))
    }

    override fun addFlag(key: String, shouldSave: Boolean) {
        mDashboard.addFlag(key, shouldSave)
    }

    override fun addOrUpdatePaymentTemplate(paymentTemplateDto: PaymentTemplateDto): Single<PaymentTemplateDto> {
        return mPaymentModel.addOrUpdatePaymentTemplate(paymentTemplateDto)
    }

    override fun authorizePendingDualAuthPayment(dualAuthPaymentRequest: PaymentRequest): Single<PaymentRequest> {
        return mPaymentModel.authorizePendingDualAuthRequest(dualAuthPaymentRequest)
    }

    // Always false for this model, whatever the device supports.
    override fun canLoginWithBiometric(): Boolean = false

    override fun cancelPendingApplication(id: String): Single<AccountApplication> {
        // Passes false, so getApplications receives true as its second argument, and only the
        // first emitted list goes to CancelPendingApplicationMapper; an empty stream fails through
        // firstOrError.
        return getPendingAccounts(false).firstOrError().flatMap(CancelPendingApplicationMapper(id, this))
    }

    override fun clearFlags() {
        mDashboard.clear()
    }

    override fun createPaymentTemplateForTransfers(
        fromAccount: Account?,
        toAccount: Account?,
        fromEntityId: Long,
        amount: String?,
        bsb: BigDecimal?,
        oneOff: Boolean
    ): Single<PaymentTemplateDto> {
        return mPaymentModel.createTransferTemplate(
            fromAccount, toAccount, fromEntityId, amount, bsb, oneOff
        )
    }

    override fun deactivateWidget(widget: Widget): Observable<Boolean> {
        return mDashboardOrderModel.deactivateWidget(widget)
    }

    override fun getAccount(accountId: String?): Observable<Account> {
        // A null account id is sent as an empty string.
        return mAccountsRepository.getAccountDetail(accountId.orEmpty()).toObservable()
    }

    // With the migration flag off the answer is always AccountGroupMigrationIsTurnedOff. With it
    // on, the migration type is looked up only when the two-factor status is exactly "VERIFIED";
    // any other status gives DoNothing.
    override fun getAccountGroupsMigrationType(): Single<MigrationType> =
        if (featureFlagManager.isAllowed(FeatureFlag.ACCOUNT_GROUP_MIGRATION.key)) {
            mUserModel.getUserTwoFaStatus().flatMap {
                when (it) {
                    "VERIFIED" -> mAccountGroupsMigrationModel.getMigrationType()
                    else -> Single.just<MigrationType>(MigrationType.NotNeed.DoNothing)
                }
            }
        } else {
            Single.just(MigrationType.NotNeed.AccountGroupMigrationIsTurnedOff)
        }

    fun getAccounts(forceRefresh: Boolean): Observable<AccountList> {
        // Account errors are replaced through AccountsErrorFallback, so this stream is not meant
        // to fail from the repository call.
        return mAccountsRepository.getAccounts(forceRefresh)
            .toObservable()
            .onErrorReturn(AccountsErrorFallback)
    }

    // needAccountOrderSync decides whether the widget list is refreshed, while
    // shouldFetchFromBackEnd drives the sections. A build runs only when the comparator sees a
    // changed widget list, and switchMap drops the running build when a new list arrives. Only
    // dashboards that pass isDashboardValid are emitted; if none do before completion, mDashboard
    // is emitted as it stands.
    override fun getDashboardData(shouldFetchFromBackEnd: Boolean, needAccountOrderSync: Boolean): Observable<Dashboard> {
        return setWidgetToShow(mDashboard, needAccountOrderSync)
            .distinctUntilChanged(DashboardDataComparator)
            .switchMap { buildDashboard(shouldFetchFromBackEnd) }
            .filter(mDashboard.isDashboardValid())
            .defaultIfEmpty(mDashboard)
    }

    override fun getDefaultAccountForPayee(
        accountList: MutableList<Account>,
        permissionList: List<PaymentPermission>,
        paymentTypeCode: String?,
        payeePermissionCode: String?
    ): Account? {
        // Null payment type and permission codes are sent as empty strings.
        return mAccountsRepository.getDefaultAccountForPayee(
            accountList, permissionList, paymentTypeCode.orEmpty(), payeePermissionCode.orEmpty()
        )
    }

    override fun getFlag(key: String): Boolean {
        return mDashboard.getFlag(key)
    }

    override fun getInternationalPhoneNumber(): String {
        return supportRepository.getPhoneNumber()
    }

    override fun getMotLink(): Single<String> {
        return mAccountsRepository.getMotLink()
    }

    override fun getPendingAccounts(shouldFetchFromBackEnd: Boolean): Observable<ApplicationList> {
        // The pending-shadow term deposit status is requested only when the one-click term deposit
        // flag is on, matching filterPegaCompletePendingShadowStatus. The second argument is the
        // inverse of shouldFetchFromBackEnd.
        return if (featureFlagManager.isAllowed(FeatureFlag.ONECLICK_TERM_DEPOSIT.key)) {
            mAccountsRepository
                .getApplications(
                    listOf(
                        STATUS_PENDING_APPROVAL,
                        STATUS_PENDING_EV,
                        STATUS_PENDING_ECDD,
                        STATUS_PENDING_PEGA,
                        STATUS_PENDING_TERM_DEPOSIT_APPLICATION
                    ), !shouldFetchFromBackEnd
                )
        } else {
            mAccountsRepository
                .getApplications(
                    listOf(
                        STATUS_PENDING_APPROVAL,
                        STATUS_PENDING_EV,
                        STATUS_PENDING_ECDD,
                        STATUS_PENDING_PEGA
                    ), !shouldFetchFromBackEnd
                )
        }.toObservable()
    }

    override fun getStatementAsPdf(statementId: String, productType: String, refreshAccountGroups: Boolean): Observable<FileEntry> {
        return mStatementsModel.getStatementAsPdf(statementId, productType, refreshAccountGroups)
    }

    override fun getTravelCurrencyDetails(): Single<TravelCurrencyDetail> {
        return travelModeRepository.getTravelCurrencyExchange()
    }

    override fun getUpdatedTermsAndConditions(): Observable<Option<AnnouncementDto>> {
        // A missing terms-and-conditions announcement becomes None, so subscribers always get one
        // item.
        return mAnnouncementModel.getUpdatedTermsAndConditions()
            .map(TermsAndConditionsOptionMapper)
            .defaultIfEmpty(None)
            .toObservable()
    }

    override fun getUser(): Observable<DashboardUser> {
        // The cached user and the fresh user are merged into one stream, and zip pairs its items
        // with country items by position, so each user emission needs its own country emission to
        // produce a DashboardUser.
        return Observable.zip(
            Observable.merge(
                mUserModel.getUserCachedOnly().toObservable(),
                mUserModel.getUser()
            ),
            travelModeRepository.getCountry().toObservable(),
            UserCountryZipper()
        )
    }

    override fun <T> isOnBoardingTile(tile: T): Boolean {
        return mOnBoardingModel.isOnBoardingItem(tile)
    }

    override fun isSearchAvailable(): Observable<Boolean> {
        return isSearchAvailable
    }

    override fun isTwoFaFlowStarted(): Boolean {
        return mTwoFaRepository.isTwoFaFlowStarted()
    }

    override fun loginWithBiometric(): Observable<Boolean> {
        return mUserModel.loginWithBiometric().toObservable()
    }

    override fun loginWithPinAndUpdatePassword(newPassword: String): Observable<Boolean> {
        // With no stored PIN there is nothing to log in with, so the call fails instead of sending
        // a PIN that nobody entered.
        val deviceId = mUserModel.getDeviceId()
            ?: return Observable.error(UnknownMacServiceThrowable("Pin was never set. It must be set at least once"))
        // The stored device id and the new password are passed to verifyPin.
        return mUserModel.verifyPin(deviceId, newPassword).toObservable()
    }

    override fun logout(): Completable {
        return mUserModel.logout()
    }

    override fun markAnnouncementAsRead(announcementRead: AnnouncementDto): Completable {
        return validateId(announcementRead, mAnnouncementModel::markAnnouncementAsRead)
    }

    override fun markAnnouncementAsUnRead(announcementRead: AnnouncementDto): Completable {
        return validateId(announcementRead, mAnnouncementModel::markAnnouncementAsUnRead)
    }

    override fun markOnBoardingAsRead(baseItem: BaseItem<*, *>) {
        mOnBoardingModel.markItemRead(baseItem, true)
    }

    override fun markOnBoardingAsUnRead(baseItem: BaseItem<*, *>) {
        mOnBoardingModel.markItemRead(baseItem, false)
    }

    override fun migrateEBankingAccountGroupsToMBankingAccountOrder(eBankingGroups: ArrayList<AccountGroupItemDto>): Completable {
        return mAccountGroupsMigrationModel.migrateEBankingAccountGroupsIntoMBankingAccountGroups(eBankingGroups)
    }

    override fun postDeletePaymentRequest(paymentRequest: PaymentRequest): Completable {
        return mPaymentModel.deletePaymentRequestRemote(paymentRequest)
    }

    override fun setAllTilesVisible(): Observable<Boolean> {
        return mDashboardOrderModel.activateAllWidgets()
    }

    // Login errors are ignored by this model.
    override fun setLoginError(error: String) {}

    override fun setTwoFaFlowStarted() {
        mTwoFaRepository.setTwoFaFlowStarted()
    }

    override fun setWelcomeMessageShowingFlag(showing: Boolean) {
        // Read by setNtbCardMessage on the next build when an activated card has no stored value.
        mDashboard.isWelcomeMessageShowing = showing
    }

    // The hint shows until onboarding records it as dismissed.
    override fun shouldShowSwipeToDismissHint(): Boolean {
        return !mOnBoardingModel.isSwipeHintDismissed()
    }

    override fun showWhatsNew(): Single<Boolean> {
        // With the feature flag off the answer is false without asking the repository; otherwise
        // it depends on WhatsNewNotEmptyPredicate applied to the list.
        return if (whatsNewFeatureFlag) {
            whatsNewRepository.getWhatsNewList()
                .map(WhatsNewNotEmptyPredicate)
        } else {
            Single.just(false)
        }
    }

    override fun watchCards() = mCardsRepository.watchCards()

    override fun watchWallpaper(): Observable<Wallpaper> {
        return wallpaperRepository.watchWallpaper()
    }
}
