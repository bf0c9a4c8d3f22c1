package accounts

import app.common.ModelWrapper
import au.com.valrevan.repository.accounts.model.Account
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
import p00.b_2
import p00.o_2
import p00.v_2
import java.math.BigDecimal

/**
 * Manages account information.
 */
interface AccountRepository {

    fun setAccountNickname(accountResourceId: String, nickname: String): b_2

    /**
     * Emits bare lists. observeAccountList wraps each list in ModelWrapper instead.
     */
    fun observeAccounts(refresh: Boolean): o_2<AccountList>

    fun observeAccountList(): o_2<ModelWrapper<AccountList>>

    /**
     * Whether this repo has successfully loaded a list of accounts or not.
     */
    fun hasLoadedAccounts(): v_2<Boolean>

    fun observeAccountDetail(accountId: String): o_2<ModelWrapper<Account>>

    fun getAccountSummaries(customerNum: String, cached: Boolean): v_2<AccountSummaries>

    fun getQuickBalances(customerId: List<String>): v_2<QuickBalanceAccountList>

    fun getInterestRates(id: String): o_2<ModelWrapper<InterestRates>>

    fun loadAccountList(): v_2<AccountList>

    fun submitTermDepositMaturity(id: String, formData: UpdateTermDepositMaturityFormDto): b_2

    fun getAccountWhere(matcher: (Account) -> Boolean): v_2<Account>

    fun getAccountPairs(customerId: String): v_2<List<Pair<String, String>>>

    fun getAccountsForPayee2(payee: Payee): v_2<AccountList>

    fun getAccountIds(customerId: String): v_2<List<String>>

    /**
     * The return type is non-null, so an implementation must return some account or throw, even
     * when no permission matches.
     */
    fun getDefaultAccountForPayee(accounts: List<Account>, paymentPermissions: List<PaymentPermission>,
                                  payableType: String, payeeId: String): Account

    fun closeAccount(ddaResourceId: String, customerId: String, accountId: String,
                     request: CloseAccountRequestDto): v_2<CloseAccountResponse>

    fun getAccountsForPayable(payable: Payable): v_2<AccountList>

    fun getAccount(resourceId: String): v_2<Account>

    fun getAccountListSnapshot(): v_2<AccountList>

    fun getNominatedAccounts(): v_2<List<NominatedAccount>>

    /**
     * Gets the account with the specified [accountId].
     */
    fun getAccountDetail(accountId: String): v_2<Account?>

    fun removeNominatedAccount(nominatedId: String): b_2
    fun getAccountListOrRefresh(cached: Boolean): v_2<AccountList>

    fun getProductCreditLimit(productId: String): v_2<BigDecimal>

    fun hasPendingAccounts(): v_2<Boolean>
    fun refreshAccounts(): b_2

    fun getAccountListFromServer(): v_2<AccountList>

    fun addLoanRepayment(id: String, resourceId: String,
                         formData: DirectDebitRequestDto): b_2

    fun observeAccountsLoaded(): o_2<Boolean>
    fun updateLoanRepayment(id: String, resourceId: String,
                            formData: DirectDebitRequestDto): b_2

    fun getAccountCollateral(accountId: String, cached: Boolean): v_2<AccountCollateral>

    fun cancelFeesDirectDebit(id: String): b_2

    fun refreshAccountsWhere(matcher: (Account) -> Boolean): b_2

    fun getApplications(customerIds: List<String>, cached: Boolean): v_2<ApplicationList>

    fun getExternalAssets(): o_2<ExternalAssetsAndLiabilitiesDto>

    fun getMotLink(): v_2<String>

    fun addDirectDebit(customerId: String, accountId: String, directDebitDto: DirectDebitRequestDto): b_2
    fun observeAccountsRefreshed(): o_2<Boolean>

    fun getDDAccountFees(resourceId: String): v_2<AccountFees>

    fun getClosureEligibility(id: String, refresh: Boolean): v_2<AccountClosureEligibilityResponse>

    fun getPayIdStatuses(payIds: List<String>, refresh: Boolean): v_2<ActionState>

    fun getPayIds(): v_2<PayIdListDto>

    fun removeAccount(account: Account): b_2

    fun getInterestBalance(resourceId: String): o_2<ModelWrapper<InterestBalance>>

    fun postDecreaseCreditLimit(customerId: String, newLimit: BigDecimal): b_2

    fun hasDirectDebitFacility(): v_2<Boolean>

    fun cancelAllDirectDebits(customerId: String): b_2

    fun getFacilities(refresh: Boolean): v_2<FacilityList>

    fun getPaymentPermissions(): v_2<List<PaymentPermission>>

    fun updateDirectDebits(request: DirectDebitDto): b_2

    /**
     * Returns a plain AccountList, not a wrapped one, so callers get it straight away.
     */
    fun getCachedAccounts(): AccountList

    /**
     * Takes an ArrayList, so callers holding another List type must convert first.
     */
    fun updateAccountList(accounts: ArrayList<Account>): v_2<AccountList>
    fun setUpDirectDebits(request: DirectDebitDto): b_2

    fun updateAccount(account: Account, accountName: String): v_2<Account>

    fun cancelLoanRepayment(id: String, resourceId: String,
                            formData: DirectDebitRequestDto): b_2

    /**
     * Defaults declared on interface members also apply to implementations, and an override cannot
     * declare its own.
     */
    fun cancelPendingApplication(id: String, refresh: Boolean = false): v_2<AccountApplication>

    /**
     * A call with one non-null String resolves to the single-argument getAccount above, because
     * Kotlin prefers the candidate that needs no defaults. Passing null or extra arguments selects
     * this one.
     */
    fun getAccount(resourceId: String?, cached: Boolean = false, timeout: Long = 0L): v_2<Account>

    fun getAccountData(customerId: String): v_2<AccountData>

    fun getPosition(account: Account): v_2<Position>

    fun updateFeesAccount(accountId: String, resourceId: String,
                          directDebitRequest: DirectDebitRequestDto): b_2

    fun getAccountList(): v_2<AccountList>

    fun getCustomerIds(): v_2<List<String>>

    fun hasAccounts(): v_2<Boolean>
}
