/*
 * Declares the account operations, each returning an RxJava Single, Observable or Completable that
 * carries a wrapper or DTO from the model package. Its companion object holds plain string
 * constants: request names, parameter names, product and account type values, interest rate codes,
 * closure failure reasons and one error code. The extension in AccountsServiceImplKt compares
 * account product types and sources against several of these constants. The direct debit writes
 * return Completable, which signals only success or error.
 */
package com.valrevan.service.api.account

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.account.model.AccountApplicationDto
import com.valrevan.service.api.account.model.AccountApplicationListDtoWrapper
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponseDto
import com.valrevan.service.api.account.model.AccountCollateral
import com.valrevan.service.api.account.model.AccountDtoListWrapper
import com.valrevan.service.api.account.model.AccountDtoWrapper
import com.valrevan.service.api.account.model.AccountListAndFacilityListDtoWrapper
import com.valrevan.service.api.account.model.AccountNickNameDto
import com.valrevan.service.api.account.model.AccountPositionDtoWrapper
import com.valrevan.service.api.account.model.AccountSummariesDto
import com.valrevan.service.api.account.model.CloseAccountDto
import com.valrevan.service.api.account.model.CloseAccountRequestDto
import com.valrevan.service.api.account.model.CloseAccountResponse
import com.valrevan.service.api.account.model.CreditLimitDto
import com.valrevan.service.api.account.model.DirectDebitDataResponseDto
import com.valrevan.service.api.account.model.DirectDebitDto
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import com.valrevan.service.api.account.model.InterestBalanceDtoListWrapper
import com.valrevan.service.api.account.model.InterestRateDtoListWrapper
import com.valrevan.service.api.account.model.NewAccountConfirmDto
import com.valrevan.service.api.account.model.NewAccountDto
import com.valrevan.service.api.account.model.RepaymentsDtoListWrapper
import com.valrevan.service.api.account.model.UpdateTermDepositMaturityFormDto
import com.valrevan.service.api.npp.model.PayIdListDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal

interface AccountsService : ValrevanService {

    companion object {
        /**
         * Most request names repeat the name of a method below, such as
         * "getAccountCloseEligibility". The direct debit names further down do not match their
         * methods; for example, postDirectDebitAddFees pairs with addFeesAccount.
         */
        const val REQUEST_GET_ACCOUNT_LIST = "getAccounts"
        const val REQUEST_GET_FACILITY_LIST = "getFacilities"
        const val REQUEST_GET_ACCOUNT_AND_FACILITY_LIST = "getAccountsAndFacilities"
        const val REQUEST_GET_PRODUCT_CREDIT_LIMIT = "getProductCreditLimit"
        const val REQUEST_GET_ACCOUNT = "getAccount"
        const val REQUEST_GET_ACCOUNT_BALANCE = "getAccountBalance"
        const val REQUEST_GET_ACCOUNT_CLOSE_ELIGIBILITY = "getAccountCloseEligibility"
        const val REQUEST_POST_CLOSE_ACCOUNT = "postCloseAccount"
        const val REQUEST_CLOSE_ACCOUNT_V2 = "closeAccountV2"
        const val REQUEST_GET_ACCOUNT_COLLATERAL = "getAccountCollateral"
        const val REQUEST_CANCEL_PENDING_APPLICATION = "cancelPendingApplication"
        const val REQUEST_GET_ACCOUNT_INTEREST_RATES = "getAccountInterestRates"
        const val REQUEST_GET_ACCOUNT_INTEREST_BALANCE = "getAccountInterestBalance"
        const val REQUEST_GET_ACCOUNT_REPAYMENTS = "getAccountRepayments"
        /**
         * Differs from the setAccountNickName method name only in the case of one letter.
         */
        const val REQUEST_SET_ACCOUNT_NICKNAME = "setAccountNickname"
        const val REQUEST_SUBMIT_TERM_DEPOSIT_MATURITY = "submitTermDepositMaturity"
        const val REQUEST_GET_QUICK_BALANCES = "getQuickBalances"
        const val REQUEST_GET_ACCOUNT_LIST_BY_STATUS = "getAccountsByStatus"
        const val REQUEST_OPEN_ACCOUNT = "openAccount"
        const val REQUEST_GET_ACCOUNT_SUMMARY = "getAccountSummary"
        const val REQUEST_POST_DECREASE_CREDIT_LIMIT = "postDecreaseCreditLimit"
        const val REQUEST_GET_DIRECT_DEBIT_ACCOUNT_FEES = "getDirectDebitAccountFees"
        const val REQUEST_POST_DIRECT_DEBIT_UPDATE_FEES = "postDirectDebitUpdateFees"
        const val REQUEST_POST_DIRECT_DEBIT_ADD_FEES = "postDirectDebitAddFees"
        const val REQUEST_POST_DIRECT_DEBIT_UPDATE_REPAYMENT = "postDirectDebitUpdateRepayment"
        const val REQUEST_POST_DIRECT_DEBIT_ADD_REPAYMENT = "postDirectDebitAddRepayment"
        const val REQUEST_POST_DIRECT_DEBIT_CANCEL_REPAYMENT = "postDirectDebitCancelRepayment"
        /**
         * Lacks the REQUEST_ prefix of its neighbours, but its value still equals the
         * updateDirectDebits method name.
         */
        const val UPDATE_DIRECT_DEBIT = "updateDirectDebits"

        /**
         * Parameter values mix styles: most are lower case with underscores, but noLinks is camel
         * case, so each must be used exactly as written.
         */
        const val PARAMETER_BORROWERS = "borrowers"
        const val PARAMETER_REPAYMENT = "repayment"
        const val PARAMETER_CARD_DETAILS = "card_details"
        const val PARAMETER_PERMISSIONS = "permissions"
        const val PARAMETER_NOMINATED_ACCOUNTS = "nominated_accounts"
        const val PARAMETER_PRODUCT = "product"
        const val PARAMETER_REWARDS = "rewards"
        const val PARAMETER_NO_LINKS = "noLinks"
        const val PARAMETER_POSITION = "position"
        const val PARAMETER_RATES = "rates"

        // offset parameter
        const val SUBCATEGORY_OFFSET = "offsetTransactionAccount"

        /**
         * extractProductTypes compares AccountDto product types against PRODUCT_MORTGAGE and emits
         * PRODUCT_CAR_LOAN as a result value.
         */
        const val PRODUCT_CREDIT_CARD = "credit_card"
        const val PRODUCT_MORTGAGE = "mortgage"
        const val PRODUCT_BOS = "bsa"
        const val PRODUCT_TRANSACTION = "transaction"
        const val PRODUCT_SAVINGS = "savings"
        const val PRODUCT_MOT = "mot"
        const val PRODUCT_CASH = "cash"
        const val PRODUCT_TERM_DEPOSIT = "term_deposit"
        const val PRODUCT_WEALTH_PENSION = "pension"
        const val PRODUCT_WEALTH_SUPER = "super"
        const val PRODUCT_WEALTH_INVESTMENT = "investment"
        const val PRODUCT_CAR_LOAN = "core_car_loan"
        const val PRODUCT_CORE_CASH = "core_cash"

        /**
         * extractProductTypes compares ACCOUNT_TYPE_CORE with AccountDto.source, not with the
         * product type. ACCOUNT_TYPE_MORTGAGE, ACCOUNT_TYPE_CORE_CAR_LOAN and
         * ACCOUNT_TYPE_CREDIT_CARD hold the same strings as their PRODUCT_ counterparts, so either
         * constant matches the same value.
         */
        const val ACCOUNT_TYPE_CORE = "core"
        const val ACCOUNT_TYPE_CORE_OFFSET = "core_offset"
        const val ACCOUNT_TYPE_MORTGAGE = "mortgage"
        const val ACCOUNT_TYPE_CORE_MORTGAGE = "core_mortgages"
        const val ACCOUNT_TYPE_CORE_CAR_LOAN = "core_car_loan"
        const val ACCOUNT_TYPE_CREDIT_CARD = "credit_card"
        const val PARAMETER_ACCOUNT_CLOSE_STATUS = "success"

        /**
         * Interest rate codes are upper case, unlike the lower case product values. The FY period
         * constant holds FINANCIAL_YEAR.
         */
        const val INTEREST_RATE_CATEGORY_DEBIT = "DEBIT"
        const val INTEREST_RATE_CATEGORY_CREDIT = "CREDIT"
        const val INTEREST_RATE_CALCULATION_METHOD_STEPPED = "STEPPED"
        const val INTEREST_RATE_CALCULATION_METHOD_WHOLE = "WHOLE"
        const val INTEREST_RATE_PERIOD_TYPE_MONTH = "MONTH"
        const val INTEREST_RATE_PERIOD_TYPE_FY = "FINANCIAL_YEAR"

        const val EXCLUDE_EMBED_PARAMETER_INTEREST = "interest"
        /**
         * The two balance reasons differ only in the HIGH or LOW suffix, so telling them apart
         * needs a comparison of the whole string.
         */
        const val ACCOUNT_CLOSE_FAILED_REASON_PENDING_AUTHS = "PENDING_AUTHS"
        const val ACCOUNT_CLOSE_FAILED_REASON_BALANCE_HIGH =  "OUTSTANDING_BALANCE_TOO_HIGH"
        const val ACCOUNT_CLOSE_FAILED_REASON_BALANCE_LOW =  "OUTSTANDING_BALANCE_TOO_LOW"
        /**
         * In extractProductTypes a mortgage whose source equals this value becomes
         * "mortgage_linx". The value is plural, so it never equals PRODUCT_MORTGAGE.
         */
        const val SOURCE_LINX = "mortgages"
        const val ERROR_CODE_CARDS_UNAVAILABLE = "cardsUnavailable"

    }

    /**
     * Returns Observable, as getQuickBalances does. The other reads return Single.
     */
    fun getAccounts(accountIds: List<String>, type: List<String>, ): Observable<AccountDtoListWrapper>
    /**
     * Takes a list of ids but a single type string, while getAccounts takes a list of types. It
     * yields one AccountDtoWrapper rather than a list wrapper.
     */
    fun getAccount(accountIds: List<String>, type: String): Single<AccountDtoWrapper>

    fun getAccountBalance(accountId: String): Single<AccountPositionDtoWrapper>
    fun postCloseAccount(accountId: String, closeReason: String): Single<CloseAccountDto>
    /**
     * Extends postCloseAccount's id and reason with a payout option and a request body, and
     * returns CloseAccountResponse instead of CloseAccountDto.
     */
    fun closeAccountV2(accountId: String, closeReason: String, payoutOption: String, closeAccountRequest: CloseAccountRequestDto): Single<CloseAccountResponse>
    /**
     * Both eligibility calls take only an account id. The V2 form returns
     * AccountClosureEligibilityResponse rather than the Dto-suffixed type, so switching versions
     * means handling a different model.
     */
    fun getAccountCloseEligibility(accountId: String): Single<AccountClosureEligibilityResponseDto>
    fun getAccountCloseEligibilityV2(accountId: String): Single<AccountClosureEligibilityResponse>
    fun getAccountCollateral(accountId: String): Single<AccountCollateral>
    /**
     * Kotlin lets overriding implementations inherit the false default of addHeaderType but not
     * redeclare it, so callers that omit the argument always pass false.
     */
    fun cancelPendingApplication(accountId: String, addHeaderType: Boolean = false): Single<AccountApplicationDto>

    fun getAccountInterestRates(accountId: String): Single<InterestRateDtoListWrapper>
    fun getAccountInterestBalance(accountId: String): Single<InterestBalanceDtoListWrapper>

    fun getAccountsAndFacilities(accountIds: List<String>, types: List<String>): Single<AccountListAndFacilityListDtoWrapper>
    fun getAccountRepayments(accountIds: List<String>): Single<RepaymentsDtoListWrapper>
    fun getProductCreditLimit(accountId: String): Single<CreditLimitDto>
    fun setAccountNickName(accountId: String, nickName: String, linkBalance: String): Single<AccountNickNameDto>
    /**
     * Write calls like this one return Completable, which has no DTO type parameter, unlike the Single reads.
     */
    fun submitTermDepositMaturity(accountId: String, termDepositMaturityConfirmDto: UpdateTermDepositMaturityFormDto): Completable
    /**
     * An Observable may emit more than one wrapper before it completes, so subscribers handle each
     * emission, unlike with a Single read.
     */
    fun getQuickBalances(accountIds: List<String>): Observable<AccountDtoListWrapper>
    fun getAccountsByStatus(accountAppStatus: List<String>): Single<AccountApplicationListDtoWrapper>
    fun getPayIds(): Single<PayIdListDto>
    /**
     * BigDecimal holds the new limit as an exact decimal. The result is the same CreditLimitDto
     * type that getProductCreditLimit returns.
     */
    fun postDecreaseCreditLimit(accountId: String, newCreditLimit: BigDecimal): Single<CreditLimitDto>
    fun openAccount(newAccountDto: NewAccountDto): Single<NewAccountConfirmDto>

    // Direct Debits
    fun getAccountSummary(accountId: String): Single<AccountSummariesDto>
    /**
     * updateDirectDebits and setUpDirectDebits take the same DirectDebitDto and both return
     * Completable, so only the method chosen separates an update from a first setup.
     */
    fun updateDirectDebits(directDebitDto: DirectDebitDto): Completable
    fun setUpDirectDebits(directDebitDto: DirectDebitDto): Completable
    fun getDDAccountFees(accountId: String): Single<DirectDebitDataResponseDto>
    /**
     * The fee calls key on directDebitFeeAmountId, while the loan repayment calls below key on
     * directDebitId. All of them send a DirectDebitRequestDto body.
     */
    fun updateFeesAccount(accountId: String, directDebitFeeAmountId: String, directDebitRequest: DirectDebitRequestDto): Completable
    fun addFeesAccount(accountId: String, directDebitFeeAmountId: String, directDebitRequest: DirectDebitRequestDto): Completable
    fun updateLoanRepayment(accountId: String, directDebitId: String, directDebitRequest: DirectDebitRequestDto): Completable
    fun addLoanRepayment(accountId: String, directDebitId: String, directDebitRequest: DirectDebitRequestDto): Completable
    fun cancelLoanRepayment(accountId: String, directDebitId: String, directDebitRequest: DirectDebitRequestDto): Completable
}
