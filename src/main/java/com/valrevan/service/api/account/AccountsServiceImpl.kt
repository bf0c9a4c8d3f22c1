/*
 * Wraps the channel services API for account operations, passing each call's Rx result through
 * snitchToAnalytics with a named event. The list fetches also reshape their results on the way
 * out, in a fixed order: they drop accounts whose product type is not requested, run the position
 * and balance helpers, and then rename the default group name. Timing analytics for those fetches
 * are measured in seconds from the moment the method is called. The constructor flag is read by
 * getAccounts and getAccountsAndFacilities to decide whether the group rename runs. openAccount
 * changes the caller's NewAccountDto before sending it.
 */
package com.valrevan.service.api.account

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.account.analytics.AccountAnalytics
import com.valrevan.service.api.account.model.AccountApplicationDto
import com.valrevan.service.api.account.model.AccountApplicationListDtoWrapper
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponseDto
import com.valrevan.service.api.account.model.AccountCollateral
import com.valrevan.service.api.account.model.AccountDto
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
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.npp.model.PayIdListDto
import java.math.BigDecimal
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * The flag is read only by getAccounts and getAccountsAndFacilities, while getAccount renames
 * group names whatever the flag says.
 */
class AccountsServiceImpl(
    channelServicesAPI: ChannelServicesAPI,
    analytics: AnalyticsTracker,
    private val applyHackReplaceDefaultGroupName: Boolean
) : BaseChannelService(channelServicesAPI, analytics),
    AccountsService {

    // Falls back to the full account name when no short name was given
    private fun applyOpenAccountHack(dto: NewAccountDto) {
        // This changes the caller's object in place, so the caller sees the filled short name
        // after openAccount returns. A name made only of whitespace counts as missing, like null
        // or empty.
        if (dto.accountShortName.isNullOrBlank()) {
            dto.accountShortName = dto.accountName
        }
    }

    /**
     * Returns a new list that keeps the input order and any duplicates. Null or empty input gives
     * an empty list. Accounts with a null productDto or productType are dropped. For example, with
     * productList ["LOAN"] and accounts typed LOAN, null and SAVINGS, only the LOAN account is
     * kept.
     */
    fun filterAccounts(accountDtoList: List<AccountDto>?, productList: List<String>): List<AccountDto> {
        val filteredAccountDtoList = mutableListOf<AccountDto>()
        if (!accountDtoList.isNullOrEmpty()) {
            for (position in accountDtoList) {
                if (position.productDto?.productType != null && productList.contains(position.productDto?.productType)) {
                    filteredAccountDtoList.add(position)
                }
            }
        }
        return filteredAccountDtoList
    }

    /**
     * The function mutates the wrapper it receives and returns that same instance. Null data
     * becomes an empty list, so later steps in getAccounts always find a non-null list.
     */
    internal fun filterOutUnsupportedAccounts(productList: List<String>): Function<AccountDtoListWrapper, AccountDtoListWrapper> =
        Function { accountsWrapper ->
            accountsWrapper.apply { data = filterAccounts(data, productList) }
        }

    /**
     * Only accountDtoList is replaced, and every other field of data is left untouched. When data
     * is null, nothing changes and the wrapper is passed through as it is.
     */
    internal fun filterOutUnsupportedAccountsAndFacilities(productList: List<String>): Function<AccountListAndFacilityListDtoWrapper, AccountListAndFacilityListDtoWrapper> =
        Function { accountsWrapper ->
            accountsWrapper.apply {
                accountsWrapper.data?.apply {
                    this.accountDtoList = filterAccounts(accountsWrapper.data?.accountDtoList, productList)
                }
            }
        }

    override fun addFeesAccount(accountId: String, productCode: String, directDebitRequestDto: DirectDebitRequestDto): Completable = channelServicesAPI
        .addFeesAccount(accountId, productCode, directDebitRequestDto)
        .snitchToAnalytics("postDirectDebitAddFees")

    override fun addLoanRepayment(accountId: String, productCode: String, directDebitRequestDto: DirectDebitRequestDto): Completable = channelServicesAPI
        .addLoanRepayment(accountId, productCode, directDebitRequestDto)
        .snitchToAnalytics("postDirectDebitAddRepayment")

    override fun cancelLoanRepayment(accountId: String, productCode: String, directDebitRequestDto: DirectDebitRequestDto): Completable = channelServicesAPI
        .cancelLoanRepayment(accountId, productCode, directDebitRequestDto)
        .snitchToAnalytics("postDirectDebitCancelRepayment")

    /**
     * Passes forceOffboard straight through to the API call.
     */
    override fun cancelPendingApplication(id: String, forceOffboard: Boolean): Single<AccountApplicationDto> =
        channelServicesAPI.cancelPendingApplication(id, forceOffboard)
            .snitchToAnalytics("cancelPendingApplication")

    override fun closeAccountV2(
        resourceId: String,
        mac: String,
        accountType: String,
        request: CloseAccountRequestDto
    ): Single<CloseAccountResponse> {
        return channelServicesAPI.postCloseAccountV2(resourceId, mac, accountType, request)
            .snitchToAnalytics("closeAccountV2")
    }

    /**
     * The API takes the account id before the parameters, the reverse of this method's argument
     * order. Every returned account gets the group rename, whatever
     * applyHackReplaceDefaultGroupName says.
     */
    override fun getAccount(parameters: List<String>, accountId: String): Single<AccountDtoWrapper> =
        channelServicesAPI.getAccount(accountId, parameters)
            .map {
                it.apply {
                    data?.let {
                        for (accountDto in it) {
                            replaceDefaultGroupName(accountDto)
                        }
                    }
                }
            }
            .snitchToAnalytics("getAccount")

    /**
     * Wraps the single id in a one-element list because the API call takes a list of ids.
     */
    override fun getAccountBalance(resourceId: String): Single<AccountPositionDtoWrapper> = channelServicesAPI.getAccountBalance(listOf(resourceId))
        .snitchToAnalytics("getAccountBalance")

    override fun getAccountCloseEligibility(resourceId: String): Single<AccountClosureEligibilityResponseDto> = channelServicesAPI.getAccountCloseEligibility(resourceId)
        .snitchToAnalytics("getAccountCloseEligibility")

    override fun getAccountCloseEligibilityV2(resourceId: String): Single<AccountClosureEligibilityResponse> {
        return channelServicesAPI.getAccountCloseEligibilityV2(resourceId)
            .snitchToAnalytics("getAccountCloseEligibility")
    }

    override fun getAccountCollateral(id: String): Single<AccountCollateral> = channelServicesAPI.getAccountCollateral(id)
        .snitchToAnalytics("getAccountCollateral")

    /**
     * Sends a one-element list, like getAccountBalance.
     */
    override fun getAccountInterestBalance(resourceId: String): Single<InterestBalanceDtoListWrapper> = channelServicesAPI.getAccountInterestBalance(listOf(resourceId))
        .snitchToAnalytics("getAccountInterestBalance")

    override fun getAccountInterestRates(resourceId: String): Single<InterestRateDtoListWrapper> = channelServicesAPI.getAccountInterestRates(listOf(resourceId))
        .snitchToAnalytics("getAccountInterestRates")

    override fun getAccountRepayments(resourceIds: List<String>): Single<RepaymentsDtoListWrapper> = channelServicesAPI.getAccountRepayments(resourceIds)
        .snitchToAnalytics("getAccountRepayments")

    override fun getAccountSummary(id: String): Single<AccountSummariesDto> {
        return channelServicesAPI.getAccountSummary(id)
            .snitchToAnalytics("getAccountSummary")
    }

    /**
     * The order matters: filtering runs first, so the later steps only ever see requested product
     * types and a non-null data list. The group rename runs last. embedParams goes to the API
     * before productList.
     */
    override fun getAccounts(productList: List<String>, embedParams: List<String>): Observable<AccountDtoListWrapper> {
        return channelServicesAPI.getAccounts(embedParams, productList)
            .map(filterOutUnsupportedAccounts(productList))
            .map { it.applyFixMortgageBalances() }
            .map {
                it.apply {
                    // Replaces data with the result of fillGapsInPosition. Because the earlier
                    // filter step never leaves data null, the let block always runs here.
                    it.data = data?.let { it.fillGapsInPosition() }
                }

            }
            .map {
                // When the flag is false, the wrapper passes through unchanged.
                if (applyHackReplaceDefaultGroupName) {
                    it.apply {
                        data?.let {
                            for (accountDto in it) {
                                replaceDefaultGroupName(accountDto)
                            }
                        }
                    }
                } else {
                    it
                }
            }
            .snitchToAnalytics("getAccounts")
    }

    /**
     * startTime is taken when this method is called, not when the Single is subscribed, so any
     * delay before subscribing is included in the elapsed time.
     */
    override fun getAccountsAndFacilities(productList: List<String>, embedParams: List<String>): Single<AccountListAndFacilityListDtoWrapper> {
        val startTime = System.currentTimeMillis()

        // The structure value "nested" and the single embed "interest" are fixed for every call,
        // alongside the caller's embed params and product list.
        return channelServicesAPI.getAccountsAndFacilities(
            embedParams, productList, STRUCTURE_NESTED, listOf("interest"))
            .map(filterOutUnsupportedAccountsAndFacilities(productList))
            .map {
                it.apply {
                    // If data is null the assignment is skipped. Otherwise the filter step has
                    // already made accountDtoList non-null, so fillGapsInPosition always gets a
                    // list.
                    data?.accountDtoList = data?.accountDtoList?.let {
                        it.fillGapsInPosition()
                    }
                }
            }
            .map {
                if (applyHackReplaceDefaultGroupName) {
                    it.apply {
                        data?.accountDtoList?.let {
                            for  (accountDto in it) {
                                replaceDefaultGroupName(accountDto)
                            }
                        }
                    }
                } else {
                    it
                }
            }
            .doOnSuccess {
                // Converts milliseconds to seconds, so 1500 ms becomes 1.5. Dividing a Double by a
                // Float gives a Double.
                val elapsed = ((System.currentTimeMillis() - startTime).toDouble() / 1000f)
                // If data or accountDtoList is null, the events below are still sent, with an
                // empty product type list.
                val productTypes = it.data?.accountDtoList?.extractProductTypes() ?: listOf()

                // Sends one combined timing event, one combo event, and then one timing event per
                // product type, so three product types produce five events in total. These fire
                // only on success.
                analytics.trackEvent(AccountAnalytics.TimingFetchAccounts(productTypes, elapsed))
                analytics.trackEvent(AccountAnalytics.ProductCombos(productTypes))
                for (productType in productTypes) {
                    analytics.trackEvent(AccountAnalytics.TimingFetchAccount(productType, elapsed))
                }
            }
            .snitchToAnalytics("getAccountsAndFacilities")
    }

    override fun getAccountsByStatus(statusList: List<String>): Single<AccountApplicationListDtoWrapper> {
        return channelServicesAPI.getAccountsByStatus(statusList)
            .snitchToAnalytics("getAccountsByStatus")
    }

    override fun getDDAccountFees(resourceId: String): Single<DirectDebitDataResponseDto> = channelServicesAPI.getDirectDebitAccountFees(resourceId)
        .snitchToAnalytics("getDirectDebitAccountFees")

    /**
     * Builds a new throwable from the old one's status code, error type, url and message. The old
     * throwable is not passed in, so its cause and stack trace are not part of the new object.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(
            macServiceThrowableOld.httpStatusCode,
            macServiceThrowableOld.errorType,
            macServiceThrowableOld.url,
            macServiceThrowableOld.message
        )
    }

    /**
     * The analytics step is applied after toDataOrThrowable, so it observes that call's output
     * rather than the raw API result.
     */
    override fun getPayIds(): Single<PayIdListDto> {
        return channelServicesAPI.getPayIds()
            .toDataOrThrowable()
            .snitchToAnalytics("getPayIdsV2")
    }

    override fun getProductCreditLimit(productCode: String): Single<CreditLimitDto> = channelServicesAPI.getProductCreditLimit(productCode)
        .snitchToAnalytics("getProductCreditLimit")

    /**
     * Timing works as in getAccountsAndFacilities: it starts at the method call and fires only on
     * success, with one aggregate event plus one event per product type. The Single is turned into
     * an Observable only after analytics is attached, so the Observable emits at most one value.
     */
    override fun getQuickBalances(accountIdList: List<String>): Observable<AccountDtoListWrapper> {
        val startTime = System.currentTimeMillis()
        return channelServicesAPI.getQuickBalances(accountIdList)
            .doOnSuccess {
                val elapsed = ((System.currentTimeMillis() - startTime).toDouble() / 1000f)
                val productTypes = it.data?.extractProductTypes() ?: listOf()

                analytics.trackEvent(AccountAnalytics.TimingFetchAccountsQuickView(productTypes, elapsed))
                for (productType in productTypes) {
                    analytics.trackEvent(AccountAnalytics.TimingFetchAccountQuickView(productType, elapsed))
                }
            }
            .snitchToAnalytics("getQuickBalances")
            .toObservable()
    }

    override fun openAccount(newAccountDto: NewAccountDto): Single<NewAccountConfirmDto> {
        // Must run before the request is built, so that a blank short name is already replaced
        // with the account name when the dto is sent.
        applyOpenAccountHack(newAccountDto)
        return channelServicesAPI.openAccount(newAccountDto)
            .toDataOrThrowable()
            .snitchToAnalytics("openAccount")
    }

    override fun postCloseAccount(resourceId: String, reasonCode: String): Single<CloseAccountDto> {
        // Sends a fresh CloseAccountDto on which only reasonCode is set.
        return channelServicesAPI.postCloseAccount(
            resourceId,
            CloseAccountDto().apply { this.reasonCode = reasonCode }
        ).snitchToAnalytics("postCloseAccount")
    }

    override fun postDecreaseCreditLimit(resourceId: String, newLimit: BigDecimal): Single<CreditLimitDto> {
        // Sends a fresh CreditLimitDto on which only creditLimit is set to the requested new
        // limit.
        return channelServicesAPI.postDecreaseCreditLimit(
            resourceId,
            CreditLimitDto().apply { this.creditLimit = newLimit }
        ).snitchToAnalytics("postDecreaseCreditLimit")
    }

    override fun setAccountNickName(accountId: String, accountNumber: String, accountNickName: String): Single<AccountNickNameDto> {
        val request = AccountNickNameDto().apply {
            this.accountId = accountId
            this.accountNumber = accountNumber
            nickName = accountNickName
        }

        // The API's response value is discarded and the request object built above is emitted
        // instead. An error from the API call still reaches the subscriber.
        return channelServicesAPI.setAccountNickName(accountId, request)
            .map { request }
            .snitchToAnalytics("setAccountNickname")
    }

    override fun setUpDirectDebits(directDebitDto: DirectDebitDto): Completable = channelServicesAPI.addDirectDebits(directDebitDto)
        .snitchToAnalytics("updateDirectDebits")

    override fun submitTermDepositMaturity(id: String, form: UpdateTermDepositMaturityFormDto): Completable {
        return channelServicesAPI.submitTermDepositMaturity(id, form)
            .snitchToAnalytics("submitTermDepositMaturity")
    }

    override fun updateDirectDebits(directDebitDto: DirectDebitDto): Completable = channelServicesAPI.updateDirectDebits(directDebitDto)
        .snitchToAnalytics("updateDirectDebits")

    /**
     * The return type is inferred from the API call, unlike the other direct debit methods, which
     * declare Completable.
     */
    override fun updateFeesAccount(accountId: String, productCode: String, directDebitRequestDto: DirectDebitRequestDto) = channelServicesAPI
        .updateFeesAccount(accountId, productCode,  directDebitRequestDto)
        .snitchToAnalytics("postDirectDebitUpdateFees")

    override fun updateLoanRepayment(accountId: String, productCode: String, directDebitRequestDto: DirectDebitRequestDto): Completable = channelServicesAPI
        .updateLoanRepayment(accountId, productCode, directDebitRequestDto)
        .snitchToAnalytics("postDirectDebitUpdateRepayment")

    companion object {
        // Passed as the structure argument by getAccountsAndFacilities.
        const val STRUCTURE_NESTED = "nested"

        // Renames the "Bank accounts" group to "Deposit accounts"
        val replaceDefaultGroupName: (AccountDto) -> Unit = { accountDto ->
            if (accountDto.groupPositionDto?.groupName?.let { it.equals("Bank accounts", true) } == true) {
                // The match above ignores case, so "BANK ACCOUNTS" is renamed too. The condition
                // is true only when groupPositionDto and groupName are both non-null, which is why
                // the non-null assertion here holds. Accounts with a null group or a null name are
                // left unchanged.
                accountDto.groupPositionDto!!.groupName = "Deposit accounts"
            }
        }
    }
}
