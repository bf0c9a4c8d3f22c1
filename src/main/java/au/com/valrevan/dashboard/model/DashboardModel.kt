package au.com.valrevan.dashboard.model

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.ApplicationList
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.wallpaper.model.Wallpaper

import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.MigrationType
import com.valrevan.service.api.preference.model.dashboard.Widget

import app.common.ModelWrapper

import app.travel.TravelCurrencyDetail

import files.FileEntry

import java.math.BigDecimal
import java.util.ArrayList

import option.Option

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * DashboardModelImpl forwards most calls to a logged-in or logged-out implementation, chosen by
 * registration state at the time of each call.
 */
interface DashboardModel {
    fun getDashboardData(showCards: Boolean, isBackgroundCall: Boolean): Observable<Dashboard>

    /**
     * The default of false applies to every implementation, because Kotlin does not let overrides
     * redeclare it.
     */
    fun getPendingAccounts(ignoreAcceptedApps: Boolean = false): Observable<ApplicationList>

    fun getAccount(accountId: String?): Observable<Account>

    fun getTravelCurrencyDetails(): Single<TravelCurrencyDetail>

    /**
     * Returns the [Account] that should be used as the default account for a specific payee, based
     * on the most recent history in the system and the current [payments permission][PaymentPermission].
     *
     * If the default from account is already in the list of permitted payments then this method
     * will return it. Otherwise, the most recent permitted account used to pay the payee will be
     * returned (if any).
     * If there is no recent history or the recent history cannot be found in the given permitted
     * payments, this method will return null.
     *
     * @param accountList list of [Account]s. If more than one has the same number and BSB, then
     * only ones filtered to the front of the list will be considered.
     * @param permissionList list of [PaymentPermission]s
     * @param payeeId The id of the payee that is being paid by the default account
     * @param payeeName The name of the payee
     * @return the [Account] that should be used as the default account for a specific payee, or
     * null in the case described above.
     */
    fun getDefaultAccountForPayee(
        accountList: MutableList<Account>,
        permissionList: List<PaymentPermission>,
        payeeId: String?,
        payeeName: String?
    ): Account?

    fun getFlag(key: String): Boolean

    fun addFlag(key: String, value: Boolean)

    /**
     * In DashboardModelImpl this clears the flags of both the logged-in and logged-out models, not
     * only the active one.
     */
    fun clearFlags()

    fun deactivateWidget(widget: Widget): Observable<Boolean>

    fun canLoginWithBiometric(): Boolean
    fun loginWithPinAndUpdatePassword(pin: String): Observable<Boolean>
    fun loginWithBiometric(): Observable<Boolean>
    fun getStatementAsPdf(statementId: String, productType: String, forceRefresh: Boolean): Observable<FileEntry>
    fun getUpdatedTermsAndConditions(): Observable<Option<AnnouncementDto>>
    fun markAnnouncementAsRead(termsAndConditions: AnnouncementDto): Completable
    fun markAnnouncementAsUnRead(termsAndConditions: AnnouncementDto): Completable
    fun markOnBoardingAsRead(onBoardingList: BaseItem<*, *>)
    fun markOnBoardingAsUnRead(onBoardingList: BaseItem<*, *>)
    fun showWhatsNew(): Single<Boolean>
    fun migrateEBankingAccountGroupsToMBankingAccountOrder(eBankingGroups: ArrayList<AccountGroupItemDto>): Completable
    fun logout(): Completable
    /**
     * T is unconstrained, so any value, including null, may be passed.
     */
    fun <T> isOnBoardingTile(baseItem: T): Boolean
    /**
     * DashboardModelImpl returns the value it obtained once at construction.
     */
    fun isSearchAvailable(): Observable<Boolean>
    fun watchWallpaper(): Observable<Wallpaper>
    fun watchCards(): Observable<ModelWrapper<CardDetailsList>>

    fun cancelPendingApplication(appId: String): Single<AccountApplication>
    fun authorizePendingDualAuthPayment(paymentRequest: PaymentRequest): Single<PaymentRequest>
    fun postDeletePaymentRequest(paymentRequest: PaymentRequest): Completable

    fun addOrUpdatePaymentTemplate(paymentTemplateDto: PaymentTemplateDto):Single<PaymentTemplateDto>
    /**
     * transferAmount defaults to null and movedCapped to false. These defaults hold for all
     * implementations, since overrides cannot change them.
     */
    fun createPaymentTemplateForTransfers(
        paymentFrom: Account?,
        paymentTo: Account?,
        paymentNumber: Long,
        favouriteTemplateName: String?,
        transferAmount: BigDecimal? = null,
        movedCapped: Boolean = false): Single<PaymentTemplateDto>
    fun getAccountGroupsMigrationType(): Single<MigrationType>
    fun setAllTilesVisible():Observable<Boolean>
    fun isTwoFaFlowStarted():Boolean
    fun setTwoFaFlowStarted()
    /**
     * DashboardModelImpl always sends this to the logged-out model, whatever the registration
     * state.
     */
    fun setLoginError(loginError: String)

    fun shouldShowSwipeToDismissHint(): Boolean
    fun getUser() : Observable<DashboardUser>
    fun getInternationalPhoneNumber() : String
    fun getMotLink() : Single<String>
    fun setWelcomeMessageShowingFlag(isShowing: Boolean)
}
