/*
 * Builds the dashboard shown before login by implementing DashboardModel over the account, card,
 * onboarding, travel, user and wallpaper repositories. getDashboardData merges six section
 * streams; each maps its source result through an update function taken from the shared
 * mDashboard. On error, each section logs and emits that same dashboard unchanged, so one failing
 * source never ends the merged stream. Flags, the login error and the welcome-message state are
 * also held on mDashboard. Many payment, announcement and statement operations return an error
 * carrying NOT_SUPPORTED, and several others return fixed values such as false, None or an
 * immediate completion.
 */
package au.com.valrevan.dashboard.model

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.cards3.CardService
import app.geofence.TripDataSource
import app.travel.TravelCurrencyDetail
import app.travel.TravelDataSource
import app.util.completableError
import app.util.observableError
import app.util.singleError
import app.common.ModelWrapper
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.ApplicationList
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.wallpaper.model.Wallpaper
import au.com.valrevan.search.model.SearchModel
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.exception.UnknownMacServiceThrowable
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.MigrationType
import com.valrevan.service.api.preference.model.dashboard.Widget
import contact.SupportContactSource
import files.FileEntry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import log.logError
import onboarding.OnBoardingModel
import option.None
import option.Option
import app.wallpaper.WallpaperRepository
import java.math.BigDecimal

/**
 * The same mDashboard instance is passed to every section helper and is the fallback value, so all
 * emissions from getDashboardData are that one object.
 */
class LoggedOutDashboardModel(
        val ioScheduler: Scheduler,
        val mAccountsRepository: AccountRepository,
        val mCardsRepository: CardService,
        mSearchModel: SearchModel,
        val mOnBoardingModel: OnBoardingModel,
        val mUserModel: UserRepository,
        val mDashboard: Dashboard,
        val mDashboardOrderModel: DashboardOrderModel,
        val travelModeRepository: TravelDataSource,
        val supportRepository: SupportContactSource,
        val tripRepository: TripDataSource,
        val wallpaperRepository: WallpaperRepository,
        val analytics: AnalyticsTracker
) : DashboardModel {
    companion object {
        private const val TAG: String = "LoggedOutDashboardModel"
        /**
         * Message carried by every error this model returns for an operation it does not support.
         */
        internal const val NOT_SUPPORTED: String = "Not supported"
    }

    /**
     * Built once when the model is created; isSearchAvailable hands out this same stream rather
     * than calling isEnabled again.
     */
    private val searchAvailable = mSearchModel.isEnabled().toObservable()

    // Before login only the accounts chosen for the quick view show, so a list that the backend
    // still answers marks them as the stored quick balances are marked.
    private fun getAccounts(refresh: Boolean): Observable<AccountList> =
            this.mAccountsRepository.observeAccounts(refresh)
                    .flatMapSingle { list -> mAccountsRepository.getAccountNumbers().map { ids -> list.apply { all.forEach { it.isShowInQuickBalance = it.id in ids } } } }

    /**
     * Live account list, with quick-view marks applied by getAccounts. onErrorReturn matters
     * because Observable.merge in getDashboardData would otherwise end on the first error from any
     * section.
     */
    private fun setAccountList(dashboard: Dashboard, refresh: Boolean): Observable<out Dashboard> {
        return getAccounts(refresh)
                .map(dashboard.updateAccounts())
                .onErrorReturn { e ->
                    e.logError(TAG, analytics = analytics)
                    // Emitting the unchanged dashboard keeps the section alive after a failure
                    // instead of dropping it.
                    dashboard
                }
    }

    /**
     * onErrorReturn is applied to the Single before toObservable, so a failed card fetch still
     * yields exactly one dashboard emission.
     */
    private fun setCards(dashboard: Dashboard): Observable<out Dashboard> {
        return mCardsRepository.getCardList()
                .map(dashboard.updateCards())
                .onErrorReturn { e1 ->
                    e1.logError(TAG, analytics = analytics)
                    dashboard
                }
                .toObservable()
    }

    /**
     * cacheValueOnly = true asks the order model for its cached value only, so this section does
     * not wait on a fresh widget list.
     */
    private fun setOfflineWidgetList(dashboard: Dashboard): Observable<out Dashboard> {
        return mDashboardOrderModel.getWidgetList(cacheValueOnly = true)
                .map(dashboard.updateWidgets())
                .onErrorReturn { e1 ->
                    e1.logError(TAG, analytics = analytics)
                    dashboard
                }
    }

    /**
     * The key "dashboard_logged_out" selects which onboarding items apply to this dashboard.
     */
    private fun setOnBoardingList(dashboard: Dashboard): Observable<out Dashboard> {
        return mOnBoardingModel.getAvailableItems("dashboard_logged_out")
                .map(dashboard.updateOnBoardingItems())
                .onErrorReturn { e1 ->
                    e1.logError(TAG, analytics = analytics)
                    dashboard
                }
    }

    private fun setQuickActions(dashboard: Dashboard): Observable<out Dashboard> {
        return travelModeRepository.getQuickActionItems()
                .toObservable()
                .map(dashboard.updateQuickActions())
                .onErrorReturn { e1 ->
                    e1.logError(TAG, analytics = analytics)
                    dashboard
                }
    }

    /**
     * Feeds the same updateAccounts function as setAccountList. During one load the dashboard may
     * therefore receive the stored list and the fetched list, in whatever order they emit.
     */
    private fun setQuickBalances(dashboard: Dashboard): Observable<out Dashboard> {
        return this.mAccountsRepository.getStoredAccounts()
                .map(dashboard.updateAccounts())
                .onErrorReturn { e1 ->
                    e1.logError(TAG, analytics = analytics)
                    dashboard
                }
                .toObservable()
    }

    /**
     * The account and quick-action streams are subscribed only after getPasswordState succeeds,
     * and the state value itself is ignored. If getPasswordState fails, neither stream runs and
     * the dashboard is emitted once as it is.
     */
    private fun setQuickViewActions(dashboard: Dashboard, refresh: Boolean): Observable<out Dashboard> {
        val list = ArrayList<Observable<out Dashboard>>()
        list.add(setAccountList(dashboard, refresh))
        list.add(setQuickActions(dashboard))
        return mUserModel.getPasswordState()
                .flatMapObservable { Observable.merge(list) }
                .onErrorReturn { e ->
                    e.logError(TAG, analytics = analytics)
                    dashboard
                }
    }

    /**
     * Travel-mode footer section; it falls back the same way as the other sections.
     */
    private fun setTravelModeFooter(dashboard: Dashboard): Observable<Dashboard> {
        return travelModeRepository.getTravelModeFooter()
                .toObservable()
                .map(dashboard.updateTravelModeFooter())
                .onErrorReturn { e1 ->
                    e1.logError(TAG, analytics = analytics)
                    dashboard
                }
    }

    /**
     * Flags live on the shared mDashboard, so getFlag reads back what this stores until clearFlags
     * runs.
     */
    override fun addFlag(key: String, value: Boolean) = this.mDashboard.addFlag(key, value)

    /**
     * Payment operations fail through the returned Single with NOT_SUPPORTED rather than throwing
     * at the call.
     */
    override fun addOrUpdatePaymentTemplate(paymentTemplateDto: PaymentTemplateDto): Single<PaymentTemplateDto> =
            singleError(NOT_SUPPORTED)

    override fun authorizePendingDualAuthPayment(dualAuthPaymentRequest: PaymentRequest): Single<PaymentRequest> =
            singleError(NOT_SUPPORTED)

    override fun canLoginWithBiometric(): Boolean = this.mUserModel.canLoginWithBiometric()

    override fun cancelPendingApplication(id: String): Single<AccountApplication> =
            this.mAccountsRepository.cancelPendingApplication(id)

    override fun clearFlags() = this.mDashboard.clear()

    override fun createPaymentTemplateForTransfers(fromAccount: Account?, toAccount: Account?, dueDay: Long, description: String?, amount: BigDecimal?, isRecurring: Boolean): Single<PaymentTemplateDto> =
            singleError(NOT_SUPPORTED)

    override fun deactivateWidget(widget: Widget): Observable<Boolean> = observableError(NOT_SUPPORTED)

    /**
     * Always asks the repository for the cached account.
     */
    override fun getAccount(accountId: String?): Observable<Account>
            = this.mAccountsRepository
            .getAccount(accountId, cached = true)
            .toObservable()

    /**
     * Get what kind of migration is available
     */
    override fun getAccountGroupsMigrationType(): Single<MigrationType> = Single.just(MigrationType.NotNeed.DoNothing)

    /**
     * Only the account list receives the refresh flag. isDashboardValid drops emissions that fail
     * it. defaultIfEmpty emits mDashboard once if nothing passes by the time all six sections
     * complete. For example, if every source errors and the dashboard is invalid, subscribers
     * still get one emission at the end.
     */
    override fun getDashboardData(refresh: Boolean, forceRefresh: Boolean): Observable<Dashboard> {
        val list = ArrayList<Observable<out Dashboard>>()
        list.add(setOnBoardingList(mDashboard))
        list.add(setQuickBalances(mDashboard))
        list.add(setCards(mDashboard))
        list.add(setQuickViewActions(mDashboard, refresh))
        list.add(setOfflineWidgetList(mDashboard))
        list.add(setTravelModeFooter(mDashboard))
        return Observable.merge(list)
                .filter(mDashboard.isDashboardValid())
                .defaultIfEmpty(mDashboard)
    }

    /**
     * A null payeeId or payeeName reaches the repository as an empty string.
     */
    override fun getDefaultAccountForPayee(accountList: MutableList<Account>,
                                           permissionList: List<PaymentPermission>,
                                           payeeId: String?,
                                           payeeName: String?): Account? =
            mAccountsRepository.getDefaultAccountForPayee(accountList, permissionList, payeeId.orEmpty(), payeeName.orEmpty())

    override fun getFlag(key: String): Boolean = this.mDashboard.getFlag(key)

    override fun getInternationalPhoneNumber(): String = this.supportRepository.getPhoneNumber()

    override fun getMotLink(): Single<String> = mAccountsRepository.getMotLink()

    override fun getPendingAccounts(forceRefresh: Boolean): Observable<ApplicationList> {
        return observableError(NOT_SUPPORTED)
    }

    override fun getStatementAsPdf(statementId: String, productType: String, includeDetails: Boolean): Observable<FileEntry> = observableError(NOT_SUPPORTED)

    /**
     * Errors from the travel repository pass through unchanged.
     */
    override fun getTravelCurrencyDetails(): Single<TravelCurrencyDetail> = travelModeRepository.getTravelCurrencyExchange()

    /**
     * None tells callers there are no updated terms to show.
     */
    override fun getUpdatedTermsAndConditions(): Observable<Option<AnnouncementDto>> = Observable.just(None)

    /**
     * Both the cached user and the country must succeed. Unlike the section helpers, there is no
     * fallback here, so an error from either reaches the subscriber.
     */
    override fun getUser(): Observable<DashboardUser> =
            Singles.zip(
                    mUserModel.getUserCachedOnly(),
                    travelModeRepository.getCountry()
            ) { user, country ->
                DashboardUser(user, country)
            }.toObservable()

    override fun <T> isOnBoardingTile(tile: T): Boolean = mOnBoardingModel.isOnBoardingItem(tile)

    override fun isSearchAvailable(): Observable<Boolean> = searchAvailable

    /**
     * Always false here, and setTwoFaFlowStarted does nothing, so this answer never changes.
     */
    override fun isTwoFaFlowStarted(): Boolean {
        //2FA cannot occur when user is not logged in
        return false
    }

    override fun loginWithBiometric(): Observable<Boolean>
            = this.mUserModel
            .loginWithBiometric()
            .toObservable()

    /**
     * The value of getDeviceId is passed to verifyPin as the pin. When it is null, an error stream
     * is returned and verifyPin is never called.
     */
    override fun loginWithPinAndUpdatePassword(newPassword: String): Observable<Boolean> {
        val pin = this.mUserModel.getDeviceId()
                ?: return Observable.error(UnknownMacServiceThrowable("Pin was never set. It must be set at least once"))
        return this.mUserModel.verifyPin(pin, newPassword).toObservable()
    }

    /**
     * Returned as a failing Completable with NOT_SUPPORTED, not as a no-op.
     */
    override fun logout(): Completable =
            completableError(NOT_SUPPORTED)

    override fun markAnnouncementAsRead(announcementRead: AnnouncementDto): Completable =
            completableError(NOT_SUPPORTED)

    override fun markAnnouncementAsUnRead(announcementRead: AnnouncementDto): Completable =
            completableError(NOT_SUPPORTED)

    /**
     * The true argument marks the item read; markOnBoardingAsUnRead passes false through the same
     * call.
     */
    override fun markOnBoardingAsRead(baseItem: BaseItem<*, *>) {
        mOnBoardingModel.markItemRead(baseItem, true)
    }

    override fun markOnBoardingAsUnRead(baseItem: BaseItem<*, *>) {
        mOnBoardingModel.markItemRead(baseItem, false)
    }

    /**
     * Completes at once without touching the groups. This matches getAccountGroupsMigrationType,
     * which always reports NotNeed.DoNothing.
     */
    override fun migrateEBankingAccountGroupsToMBankingAccountOrder(eBankingGroups: ArrayList<AccountGroupItemDto>): Completable = Completable.complete()

    override fun postDeletePaymentRequest(paymentRequest: PaymentRequest): Completable = completableError(NOT_SUPPORTED)

    override fun setAllTilesVisible(): Observable<Boolean> {
        return observableError(NOT_SUPPORTED)
    }

    /**
     * Stored on the shared dashboard, so later dashboard emissions carry this error.
     */
    override fun setLoginError(error: String) {
        mDashboard.loginError = error
    }

    override fun setTwoFaFlowStarted() {
        //no need for this method to do anything when no user logged in
    }

    /**
     * Stored on the shared dashboard, like the login error.
     */
    override fun setWelcomeMessageShowingFlag(showing: Boolean) {
        mDashboard.isWelcomeMessageShowing = showing
    }

    /**
     * Always false in this model.
     */
    override fun shouldShowSwipeToDismissHint(): Boolean = false

    /**
     * Always emits false once.
     */
    override fun showWhatsNew(): Single<Boolean> {
        return Single.just(false)
    }

    /**
     * Cards are watched only through errors here; dashboard card data comes from setCards instead.
     */
    override fun watchCards(): Observable<ModelWrapper<CardDetailsList>> {
        return observableError(NOT_SUPPORTED)
    }

    /**
     * Delegated directly, with no error fallback, unlike the dashboard sections.
     */
    override fun watchWallpaper(): Observable<Wallpaper> {
        return wallpaperRepository.watchWallpaper()
    }
}
