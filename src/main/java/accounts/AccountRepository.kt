/*
 * Declares the account data contract: reads, direct-debit and loan-repayment changes, closures,
 * PayIds and related lookups, all exposed through RxJava types. Single methods yield one result or
 * an error, Observable methods can emit many times, such as ModelWrapper updates or loaded and
 * refreshed flags, and Completable methods report only success or failure. Several methods take a
 * refresh, cached or forceRefresh flag. cachedAccounts and getDefaultAccountForPayee are the only
 * members that return a value directly instead of through a reactive type.
 */
package accounts

import app.common.ModelWrapper
import au.com.valrevan.repository.accounts.model.Account
import option.Option
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.AccountData
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.AccountSummaries
import au.com.valrevan.repository.accounts.model.ApplicationList
import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.accounts.model.InterestBalance
import au.com.valrevan.repository.accounts.model.InterestRates
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.repository.accounts.model.Position
import au.com.valrevan.repository.accounts.model.QuickBalanceAccountList
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.permissions.model.PaymentPermission
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse
import com.valrevan.service.api.account.model.AccountCollateral
import com.valrevan.service.api.account.model.AccountFees
import com.valrevan.service.api.account.model.CloseAccountRequestDto
import com.valrevan.service.api.account.model.CloseAccountResponse
import com.valrevan.service.api.account.model.DirectDebitDto
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import com.valrevan.service.api.account.model.UpdateTermDepositMaturityFormDto
import com.valrevan.service.api.npp.model.PayIdListDto
import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto
import account.mapping.ActionState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal

/**
 * Manages account information.
 */
interface AccountRepository {

    /**
     * Emits no value; subscribers learn only whether the nickname update succeeded or failed.
     */
    fun setAccountNickname(accountResourceId: String, nickname: String): Completable

    /**
     * Unlike observeAccountList, this emits the bare AccountList without a ModelWrapper and takes
     * a refresh flag that the other lacks.
     */
    fun observeAccounts(refresh: Boolean): Observable<AccountList>

    fun observeAccountList(): Observable<ModelWrapper<AccountList>>

    /**
     * Whether this repo has successfully loaded a list of accounts or not.
     */
    fun hasLoadedAccounts(): Single<Boolean>

    fun isAccountsEnabled(): Single<Boolean>

    fun canPurchaseGiftcards(): Single<Boolean>

    /**
     * Streams the account inside a ModelWrapper, so one subscription may receive more than one
     * emission for the same id.
     */
    fun observeAccountDetail(accountId: String): Observable<ModelWrapper<Account>>

    fun getAccountSummaries(customerNum: String, cached: Boolean): Single<AccountSummaries>

    /**
     * Takes several customer ids at once and returns one QuickBalanceAccountList covering all of
     * them.
     */
    fun getQuickBalances(customerId: List<String>): Single<QuickBalanceAccountList>

    fun getAccountNumbers(): Single<List<String>>

    /** The accounts chosen for the quick view, with their balances, as last saved on this device. */
    fun getStoredAccounts(): Single<AccountList>

    fun getInterestRates(id: String): Observable<ModelWrapper<InterestRates>>

    fun loadAccountList(): Single<AccountList>

    fun submitTermDepositMaturity(id: String, formData: UpdateTermDepositMaturityFormDto): Completable

    /**
     * The matcher is a predicate over accounts; the Single yields one Account, never a list, so a
     * caller gets one match or an error.
     */
    fun getAccountWhere(matcher: (Account) -> Boolean): Single<Account>

    fun getAccountPairs(customerId: String): Single<List<Pair<String, String>>>

    fun getAccountsForPayee2(payee: Payee): Single<AccountList>

    fun getAccountIds(customerId: String): Single<List<String>>

    /**
     * Returns an Account directly, so the accounts and permissions must already be loaded by the
     * caller, and the call runs on the calling thread.
     */
    fun getDefaultAccountForPayee(accounts: List<Account>, paymentPermissions: List<PaymentPermission>,
                                  payableType: String, payeeId: String): Account

    /**
     * This overload takes resource, customer and account ids plus a full request and yields a
     * CloseAccountResponse, whereas the reason-code overload below only completes.
     */
    fun closeAccount(ddaResourceId: String, customerId: String, accountId: String,
                     request: CloseAccountRequestDto): Single<CloseAccountResponse>

    /**
     * Closes the account for the given reason code (one of CancelReasons); without one, "OTH" (Other).
     */
    fun closeAccount(accountId: String, reasonCode: String = "OTH"): Completable

    fun getAccountsForPayable(payable: Payable?): Single<AccountList>

    /**
     * The result is wrapped in Option because an RxJava 2 Single cannot emit null;
     * getAccountsForPayable returns the whole list instead.
     */
    fun getAccountForPayable(payable: Payable?): Single<Option<Account>>

    /**
     * A call with a single non-null String resolves here rather than to the three-parameter
     * getAccount below, because Kotlin prefers the more specific String parameter and the overload
     * that needs no default arguments.
     */
    fun getAccount(resourceId: String): Single<Account>

    fun getAccountListSnapshot(): Single<AccountList>

    fun getNominatedAccounts(): Single<List<NominatedAccount>>

    /**
     * Gets the account with the specified [accountId].
     */
    fun getAccountDetail(accountId: String): Single<Account>

    fun removeNominatedAccount(nominatedId: String): Completable
    fun getAccountListOrRefresh(cached: Boolean): Single<AccountList>

    fun getProductCreditLimit(productId: String): Single<BigDecimal>

    fun hasPendingAccounts(): Single<Boolean>
    fun refreshAccounts(): Completable

    fun getAccountListFromServer(): Single<AccountList>

    fun addLoanRepayment(id: String, resourceId: String,
                         formData: DirectDebitRequestDto): Completable

    /**
     * Emits Booleans over time, as observeAccountsRefreshed does, unlike hasLoadedAccounts, which
     * answers once.
     */
    fun observeAccountsLoaded(): Observable<Boolean>
    fun updateLoanRepayment(id: String, resourceId: String,
                            formData: DirectDebitRequestDto): Completable

    fun getAccountCollateral(accountId: String, cached: Boolean): Single<AccountCollateral>

    fun cancelFeesDirectDebit(id: String): Completable

    /**
     * Takes the same predicate shape as getAccountWhere but reports only completion, not the
     * matched accounts.
     */
    fun refreshAccountsWhere(matcher: (Account) -> Boolean): Completable

    fun getApplications(customerIds: List<String>, cached: Boolean): Single<ApplicationList>

    fun getExternalAssets(): Observable<ExternalAssetsAndLiabilitiesDto>

    fun getMotLink(): Single<String>

    fun addDirectDebit(customerId: String, accountId: String, directDebitDto: DirectDebitRequestDto): Completable
    fun observeAccountsRefreshed(): Observable<Boolean>

    fun getDDAccountFees(resourceId: String): Single<AccountFees>

    fun getClosureEligibility(id: String, refresh: Boolean): Single<AccountClosureEligibilityResponse>

    fun getPayIdStatuses(payIds: List<String>, refresh: Boolean): Single<ActionState>

    fun getPayIds(): Single<PayIdListDto>

    fun removeAccount(account: Account): Completable

    fun getInterestBalance(resourceId: String): Observable<ModelWrapper<InterestBalance>>

    fun postDecreaseCreditLimit(customerId: String, newLimit: BigDecimal): Completable

    fun hasDirectDebitFacility(): Single<Boolean>

    fun cancelAllDirectDebits(customerId: String): Completable

    fun getFacilities(refresh: Boolean): Single<FacilityList>

    fun getPaymentPermissions(): Single<List<PaymentPermission>>

    fun updateDirectDebits(request: DirectDebitDto): Completable

    /**
     * A plain non-null property read without subscribing, so every implementation must supply some
     * AccountList even before any load.
     */
    val cachedAccounts: AccountList

    fun updateAccountList(accounts: ArrayList<Account>): Single<AccountList>
    fun setUpDirectDebits(request: DirectDebitDto): Completable

    fun updateAccount(account: Account, accountName: String): Single<Account>

    fun cancelLoanRepayment(id: String, resourceId: String,
                            formData: DirectDebitRequestDto): Completable

    /**
     * Defaults declared in an interface apply to every implementation, and overriding members
     * cannot redeclare them, so omitting refresh always passes false.
     */
    fun cancelPendingApplication(id: String, refresh: Boolean = false): Single<AccountApplication>

    /**
     * Reached when the id is nullable or when cached or timeout is given; with only an id, cached
     * is false and timeout is 0.
     */
    fun getAccount(resourceId: String?, cached: Boolean = false, timeout: Long = 0L): Single<Account>

    fun getAccountData(customerId: String): Single<AccountData>

    fun getPosition(account: Account): Single<Position>

    fun updateFeesAccount(accountId: String, resourceId: String,
                          directDebitRequest: DirectDebitRequestDto): Completable

    fun getAccountList(): Single<AccountList>

    /**
     * As with the other interface defaults, calling with no argument passes forceRefresh = false
     * for every implementation.
     */
    fun getAccounts(forceRefresh: Boolean = false): Single<AccountList>

    fun getCustomerIds(): Single<List<String>>

    fun hasAccounts(): Single<Boolean>
}
