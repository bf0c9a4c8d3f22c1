/*
 * Routes every dashboard operation to either a logged-in or a logged-out dashboard model, choosing
 * by whether the session store reports the user as registered at the moment of the call. Most
 * methods are one-line pass-throughs via the dashboardModel getter. A few break that pattern:
 * clearing flags reaches both models, login errors always go to the logged-out model, and search
 * availability is fixed when the instance is built. Dashboard loading is also timed and reported
 * to analytics, with errors rebuilt before they are logged.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.ApplicationList
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.wallpaper.model.Wallpaper

import analytics.AnalyticsTiming
import analytics.AnalyticsTracker

import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.MigrationType
import com.valrevan.service.api.preference.model.dashboard.Widget

import app.common.AppException
import app.common.ModelWrapper

import app.core.NtbSessionStore

import app.dashboard.trace.DashboardLoadTrace
import app.dashboard.trace.DashboardLoggedOutLoadTrace

import app.travel.TravelCurrencyDetail

import files.FileEntry

import java.math.BigDecimal
import java.util.ArrayList

import option.Option

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * mSessionManager is checked again on every delegated call, so a change in registration takes
 * effect on the next call without rebuilding this object.
 */
class DashboardModelImpl(
    private val mSessionManager: NtbSessionStore,
    private val mLoggedInDashboardModel: LoggedInDashboardModel,
    private val mLoggedOutDashboardModel: LoggedOutDashboardModel,
    private val mAnalytics: AnalyticsTracker
) : DashboardModel {

    /**
     * Re-evaluated on each access: a registered session selects the logged-in model and anything
     * else selects the logged-out one, so two calls made on either side of registration can reach
     * different models.
     */
    val dashboardModel: DashboardModel
        get() = if (mSessionManager.isRegistered())
            mLoggedInDashboardModel as DashboardModel
        else mLoggedOutDashboardModel

    /**
     * Timing starts when this method is called, not when the returned Observable is subscribed, so
     * any delay before subscription is counted in the reported interval.
     */
    override fun getDashboardData(showCards: Boolean, isBackgroundCall: Boolean): Observable<Dashboard> {
        val startTimeMillis = System.currentTimeMillis()
        // The trace type comes from its own isRegistered check, so it matches the model picked
        // below unless registration changes in between.
        val analyticsTiming = createAnalyticsTiming()

        mAnalytics.startTiming(analyticsTiming)
        // doFinally runs once on completion, error or disposal, so abandoned loads are timed too;
        // doOnError reports a failure before it reaches the subscriber.
        return dashboardModel.getDashboardData(showCards, isBackgroundCall)
            .doFinally(snitchTimingToAnalytics(startTimeMillis, mAnalytics, analyticsTiming))
            .doOnError(snitchErrorToAnalytics(mAnalytics))
    }

    /**
     * The default of false comes from the interface declaration and is passed through unchanged.
     */
    override fun getPendingAccounts(includeClosed: Boolean): Observable<ApplicationList> {
        return dashboardModel.getPendingAccounts(includeClosed)
    }

    override fun getAccount(accountId: String?): Observable<Account> {
        return this.dashboardModel.getAccount(accountId)
    }

    override fun getTravelCurrencyDetails(): Single<TravelCurrencyDetail> = dashboardModel.getTravelCurrencyDetails()

    override fun getDefaultAccountForPayee(
        accountList: MutableList<Account>,
        permissionList: List<PaymentPermission>,
        payeeId: String?,
        payeeName: String?
    ): Account? {
        return dashboardModel.getDefaultAccountForPayee(accountList, permissionList, payeeId, payeeName)
    }

    /**
     * getFlag and addFlag reach only the model active at each call, so a write and a later read
     * can land on different models if registration changes between them.
     */
    override fun getFlag(key: String): Boolean = dashboardModel.getFlag(key)

    override fun addFlag(key: String, value: Boolean) = dashboardModel.addFlag(key, value)

    /**
     * Unlike getFlag and addFlag, this clears both models regardless of session state.
     */
    override fun clearFlags() {
        mLoggedInDashboardModel.clearFlags()
        mLoggedOutDashboardModel.clearFlags()
    }

    override fun deactivateWidget(widget: Widget): Observable<Boolean> = dashboardModel.deactivateWidget(widget)

    override fun canLoginWithBiometric(): Boolean = dashboardModel.canLoginWithBiometric()

    override fun loginWithPinAndUpdatePassword(newPassword: String): Observable<Boolean> =
        dashboardModel.loginWithPinAndUpdatePassword(newPassword)

    override fun loginWithBiometric(): Observable<Boolean> = dashboardModel.loginWithBiometric()

    override fun getStatementAsPdf(statementId: String, productType: String, forceRefresh: Boolean): Observable<FileEntry> {
        return dashboardModel.getStatementAsPdf(statementId, productType, forceRefresh)
    }

    override fun getUpdatedTermsAndConditions(): Observable<Option<AnnouncementDto>> =
        dashboardModel.getUpdatedTermsAndConditions()

    override fun markAnnouncementAsRead(announcementRead: AnnouncementDto): Completable =
        dashboardModel.markAnnouncementAsRead(announcementRead)

    override fun markAnnouncementAsUnRead(announcementRead: AnnouncementDto): Completable =
        dashboardModel.markAnnouncementAsUnRead(announcementRead)

    override fun markOnBoardingAsRead(baseItem: BaseItem<*, *>) =
        dashboardModel.markOnBoardingAsRead(baseItem)

    override fun markOnBoardingAsUnRead(baseItem: BaseItem<*, *>) =
        dashboardModel.markOnBoardingAsUnRead(baseItem)

    override fun migrateEBankingAccountGroupsToMBankingAccountOrder(eBankingGroups: ArrayList<AccountGroupItemDto>): Completable {
        return dashboardModel.migrateEBankingAccountGroupsToMBankingAccountOrder(eBankingGroups)
    }
    override fun getAccountGroupsMigrationType(): Single<MigrationType> = dashboardModel.getAccountGroupsMigrationType()

    override fun showWhatsNew(): Single<Boolean> = dashboardModel.showWhatsNew()

    override fun logout(): Completable = dashboardModel.logout()

    override fun <T> isOnBoardingTile(baseItem: T): Boolean = dashboardModel.isOnBoardingTile(baseItem)

    /**
     * Does not go through the dashboardModel getter; the same stored Observable is returned on
     * every call.
     */
    override fun isSearchAvailable(): Observable<Boolean> = isSearchAvailable

    override fun watchWallpaper(): Observable<Wallpaper> = dashboardModel.watchWallpaper()

    override fun watchCards(): Observable<ModelWrapper<CardDetailsList>> = dashboardModel.watchCards()

    override fun cancelPendingApplication(id: String): Single<AccountApplication> =
        dashboardModel.cancelPendingApplication(id)

    override fun authorizePendingDualAuthPayment(dualAuthPaymentRequest: PaymentRequest): Single<PaymentRequest> =
        dashboardModel.authorizePendingDualAuthPayment(dualAuthPaymentRequest)

    override fun postDeletePaymentRequest(paymentRequest: PaymentRequest): Completable =
        dashboardModel.postDeletePaymentRequest(paymentRequest)
    override fun isTwoFaFlowStarted():Boolean = dashboardModel.isTwoFaFlowStarted()
    override fun setTwoFaFlowStarted() = dashboardModel.setTwoFaFlowStarted()
    /**
     * Always sent to the logged-out model, whatever the session state.
     */
    override fun setLoginError(error: String) {
        mLoggedOutDashboardModel.setLoginError(error)
    }

    override fun shouldShowSwipeToDismissHint(): Boolean = dashboardModel.shouldShowSwipeToDismissHint()

    override fun getUser(): Observable<DashboardUser> = dashboardModel.getUser()
    override fun getInternationalPhoneNumber(): String = dashboardModel.getInternationalPhoneNumber()
    override fun getMotLink(): Single<String> = dashboardModel.getMotLink()


    override fun createPaymentTemplateForTransfers(
        paymentFrom: Account?,
        paymentTo: Account?,
        paymentNumber: Long,
        favouriteTemplateName: String?,
        transferAmount: BigDecimal?,
        movedCapped: Boolean
    ): Single<PaymentTemplateDto> =dashboardModel.createPaymentTemplateForTransfers(
        paymentFrom, paymentTo, paymentNumber, favouriteTemplateName, transferAmount, movedCapped)

    override fun addOrUpdatePaymentTemplate(paymentTemplateDto: PaymentTemplateDto): Single<PaymentTemplateDto> =
        dashboardModel.addOrUpdatePaymentTemplate(paymentTemplateDto)

    override fun setWelcomeMessageShowingFlag(isShowing: Boolean) =
        dashboardModel.setWelcomeMessageShowingFlag(isShowing)

    override fun setAllTilesVisible(): Observable<Boolean> = dashboardModel.setAllTilesVisible()

    /**
     * A MacServiceThrowable is rebuilt from only its status code, error type, url and message, and
     * any other throwable becomes an AppException built from only its message, so the tracker
     * receives a new object rather than the original.
     */
    private fun snitchErrorToAnalytics(analytics: AnalyticsTracker): Consumer<Throwable> =
        Consumer { throwable ->
            val cleansedThrowable: Throwable = if (throwable is MacServiceThrowable) {
                MacServiceThrowable(
                    throwable.httpStatusCode,
                    throwable.errorType,
                    throwable.url,
                    throwable.message
                )
            } else {
                AppException(throwable.message)
            }
            analytics.logException(cleansedThrowable)
        }

    /**
     * Measures from the start time captured in getDashboardData; for example, a start of 1000 and
     * an end of 1250 sets timingInterval to 250 before stopTiming is called.
     */
    internal fun snitchTimingToAnalytics(
        startTimeMillis: Long,
        analytics: AnalyticsTracker,
        analyticsTiming: AnalyticsTiming
    ): Action =
        Action {
            val timeInterval = System.currentTimeMillis() - startTimeMillis
            // A stream that ends within the same millisecond gives 0, so neither the interval is
            // set nor stopTiming is called.
            if (timeInterval >= 1L) {
                // Set before stopTiming so the trace carries the measured value when the tracker
                // receives it.
                analyticsTiming.timingInterval = timeInterval
                analytics.stopTiming(analyticsTiming)
            }
        }

    /**
     * Uses the same registration check as the dashboardModel getter, so logged-in and logged-out
     * loads are reported under different trace types.
     */
    private fun createAnalyticsTiming(): AnalyticsTiming =
        if (mSessionManager.isRegistered()) DashboardLoadTrace() else DashboardLoggedOutLoadTrace()

    // Resolved once, from the model that is active when this instance is created.
    private val isSearchAvailable: Observable<Boolean> =
        dashboardModel.isSearchAvailable()

    companion object {
        const val LOAD_DASHBOARD_BUFFER = 1
    }
}
