/*
 * Drives an account-closure flow by keeping a live cache of the user's accounts, checking whether
 * an account may be closed, submitting the closure and publishing every result through LiveData.
 * Each repository call runs on the IO scheduler and delivers on the main thread, where its result
 * is written into one of the LiveData fields. Eligibility checks, closing and the account-details
 * load all write into the shared closureState, so the last of these to finish decides what
 * observers see. buildNominations matches against accountList and filterAccounts searches the
 * cached transfer list, so both depend on the account observable having emitted first.
 */
package app.accounts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import au.com.valrevan.mfa.model.SavingsAccountClosureMfaRequestResult
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType

import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse
import com.valrevan.service.api.account.model.CloseAccountRequestDto
import com.valrevan.service.api.account.model.CloseAccountResponseData
import com.valrevan.service.api.account.model.DirectDebitAccount
import com.valrevan.service.api.account.model.NominationType
import com.valrevan.service.api.npp.model.PayIdListDto

import app.util.RxViewModel
import app.util.subscribeObservable
import app.util.subscribeSingle
import app.auth.UserRepository
import app.common.AppException
import app.marketplace.MarketplaceRepository
import app.rx.SchedulerProvider
import accounts.AccountDisplayNames
import accounts.AccountRepository
import account.mapping.ActionState
import account.search.ContainsStringMatcher
import account.search.PayableSearchFilter
import analytics.AnalyticsTracker

import io.reactivex.Single

import javax.inject.Inject

class AccountManagementViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val schedulers: SchedulerProvider,
    private val accountsRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val marketplaceRepository: MarketplaceRepository
): RxViewModel() {

    /**
     * Full set of transfer destinations from the latest account emission. filterAccounts always
     * searches this list, so narrowing and then widening the search text never loses accounts. It
     * stays null until the first emission.
     */
    private var transferAccountList: List<Account>? = null
    /**
     * Starts as null and is set to ENTRY_LOADING at the end of init.
     */
    private var closureState = MutableLiveData<DirectDebitStatus>(null)
    /**
     * Default transfer destination: the first cached transfer account whose product type is
     * exactly "transaction", or null if there is none.
     */
    private var transferAccount = MutableLiveData<Account>(null)
    private val eligibilityResponse = MutableLiveData<AccountClosureEligibilityResponse>()
    private val closeAccountResult = MutableLiveData<CloseAccountResponseData>()
    private val transferAccounts = MutableLiveData<List<Account>>()
    private val nominationAccounts = MutableLiveData<List<DirectDebitDisplayAccount>>()
    private val accountList = MutableLiveData<List<Account>>()
    private val payIds = MutableLiveData<PayIdListDto>()
    private val hasMarketplaceHistory = MutableLiveData<Boolean>()
    private var accountDetails = MutableLiveData<ActionState>()
    private var mfaResult = MutableLiveData<SavingsAccountClosureMfaRequestResult>()
    /**
     * Set only when a closure response asks for a challenge. It is left unchanged on every other
     * outcome.
     */
    var activityId: String? = null
    /**
     * Not assigned in this class, so reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var directDebitLoanAccount: Account
    /**
     * The account being closed. The transfer filter reads it on each account emission, so setting
     * it later only takes effect from the next emission.
     */
    var selectedAccount: Account? = null
        set(value) {
            field = value
        }

    /**
     * Account-list errors are swallowed by ErrorIgnoringHandler, so after a failure the caches
     * keep their last emitted values.
     */
    init {
        val transferAccountTypes = listOf(
            AccountType.TRANSACTION,
            AccountType.SAVINGS,
            AccountType.OFFSET
        )
        // Maintain a cached list of possible transfer accounts.
        subscribeObservable(observable = accountsRepository.observeAccountList()
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler()),
            onError = ErrorIgnoringHandler,
            sideEffect = { wrapper ->
            transferAccountList = wrapper.modelOrNull?.accountList?.filter { account ->
                (account.mCanInternalTransfer &&
                        account.resourceId != selectedAccount?.resourceId &&
                        (transferAccountTypes.contains(account.accountTypeEnum) || account.isSapCMAAccount())) } ?: listOf()
                transferAccounts.value = transferAccountList
                transferAccount.value = transferAccounts.value?.firstOrNull {
                    // The comparison is case-sensitive, so a product type of "Transaction" does
                    // not match and the default may be null.
                    it.product.productType.equals("transaction")
                }
                accountList.value = wrapper.modelOrNull?.accountList
            })
        closureState.value = DirectDebitStatus.ENTRY_LOADING
    }

    /**
     * doOnSubscribe resets the state to ENTRY_LOADING for each new check. The response is stored
     * even when the account is ineligible.
     */
    fun checkEligibility(resourceId: String, isClosureScreenDisplay: Boolean) {
        subscribeSingle(
            accountsRepository.getClosureEligibility(resourceId, isClosureScreenDisplay)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainThreadScheduler())
                .doOnSubscribe { closureState.value = DirectDebitStatus.ENTRY_LOADING },
            analytics,
            onError = { closureState.value = DirectDebitStatus.ELIGIBILITY_ERROR },
            onSuccess = {
                eligibilityResponse.value = it
                when {
                    // The three cases are eligible true, eligible false, and a missing data object
                    // or flag, which is treated as ELIGIBILITY_ERROR.
                    it.data?.eligible == true -> closureState.value = DirectDebitStatus.ELIGIBLE
                    it.data?.eligible == false -> closureState.value = DirectDebitStatus.INELIGIBLE
                    else -> closureState.value = DirectDebitStatus.ELIGIBILITY_ERROR
                }
            })
    }

    fun closeAccount(
        resourceId: String,
        accountType: String,
        request: CloseAccountRequestDto
    ) {
        // Blocks the calling thread until the saved username arrives, before the closure request
        // is built.
        val username = userRepository.getSavedUsername().map { it.get() }.blockingGet()
        subscribeSingle(
            accountsRepository.closeAccount(
                resourceId,
                username.toString(),
                accountType,
                request
            )
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainThreadScheduler()),
            analytics,
            onError = { closureState.value = DirectDebitStatus.CLOSE_ERROR },
            onSuccess = {
                if (it.data?.challengeRequired == true) {
                    // A challenge takes priority over the status, so a response that needs a
                    // challenge never reaches the success check.
                    activityId = it.data?.activityId
                    closureState.value = DirectDebitStatus.CHALLENGE_REQUIRED
                } else {
                    // The status is lowercased before comparison, so "SUCCESS" and "Success" both
                    // count as success. A null status falls through to GENERAL_ERROR.
                    if (it.data?.status?.lowercase() == "success")
                    {
                        // LiveData notifies active observers synchronously on setValue. An
                        // observer that reacts to SUCCESS therefore still reads the previous
                        // closeAccountResult, because the result is assigned on the next line.
                        closureState.value = DirectDebitStatus.SUCCESS
                        closeAccountResult.value = it.data
                    }
                    else
                    {
                        closureState.value = DirectDebitStatus.GENERAL_ERROR
                    }
                }
            }
        )
    }

    fun getCloseAccountResult(): LiveData<CloseAccountResponseData> = closeAccountResult

    /**
     * Exposes the same instance as getCloseAccountResult, so callers can write to it or reset it.
     */
    fun getMutableCloseAccountResult() :MutableLiveData<CloseAccountResponseData> = closeAccountResult

    fun getEligibilityResponse(): LiveData<AccountClosureEligibilityResponse> = eligibilityResponse

    fun getAccountList(): LiveData<List<Account>> = accountList

    /**
     * Only the single resourceId is requested, with refresh=false. A failure writes GENERAL_ERROR
     * into the shared closure state rather than into accountDetails.
     */
    fun loadAccountDetails(resourceId: String) {
        subscribeSingle(
            accountsRepository.getPayIdStatuses(listOf(resourceId), refresh = false)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainThreadScheduler()),
            onError = { closureState.value = DirectDebitStatus.GENERAL_ERROR },
            onSuccess = {
                accountDetails.value = it
            })
    }

    fun getAccountDetails(): LiveData<ActionState> = accountDetails

    /**
     * Returned as mutable, so screens can set the closure state directly.
     */
    fun getClosureState(): MutableLiveData<DirectDebitStatus> {
        return closureState
    }

    fun getNominationAccounts(): LiveData<List<DirectDebitDisplayAccount>> = nominationAccounts

    /**
     * selectedAccount is read when the Single is subscribed, not when this method is called. If it
     * is null, the AppException goes to onError, which reports false. Any fetch error is reported
     * the same way as having no history.
     */
    fun loadMarketplaceHistory() {
        subscribeSingle(
                Single.fromCallable {
                    selectedAccount?.id ?: throw AppException("Cannot find account id")
                }
                .flatMap { closeAccountId -> marketplaceRepository.fetchTransactionsFor(listOf(closeAccountId)) }
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainThreadScheduler()),
                onError = { hasMarketplaceHistory.value = false },
                onSuccess = { hasMarketplaceHistory.value = !it.transactions.isNullOrEmpty() }
        )
    }
    fun getHasMarketplaceHistory(): LiveData<Boolean> = hasMarketplaceHistory

    fun getMfaResult(): MutableLiveData<SavingsAccountClosureMfaRequestResult> = mfaResult

    fun getTransferAccount(): MutableLiveData<Account> {
        return transferAccount
    }

    fun getPayIds(): LiveData<PayIdListDto> = payIds

    /**
     * Discards every throwable, which keeps the account-list subscription's errors away from the
     * UI.
     */
    private object ErrorIgnoringHandler: (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
        }
    }

    fun loadPayIds() {
        subscribeSingle(
            accountsRepository.getPayIds()
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainThreadScheduler()),
            onSuccess = { payIds.value = it }
        )
    }

    fun getTransferAccounts(): LiveData<List<Account>> = transferAccounts

    /**
     * Filters the cached base list and sorts it by truncated display name, so filtered results are
     * sorted while the list set in init keeps repository order. If no accounts have been cached
     * yet, the result is null.
     */
    fun filterAccounts(searchText: String) {
        val searchFilter = PayableSearchFilter(ContainsStringMatcher())
        this.transferAccounts.value = transferAccountList
            ?.asSequence()
            ?.filter { searchFilter.matches(it, searchText) }
            ?.sortedBy { AccountDisplayNames.getTruncatedName(it) }?.toList()

    }

    /**
     * Merges direct debits that share a BSB and account number into one display account,
     * collecting their nomination types. For example, two entries for the same account with types
     * A then B produce one entry with [A, B], and the name and description of the later entry win.
     */
    fun buildNominations(directDebitAccounts: List<DirectDebitAccount>) {
        val directDebitMap: LinkedHashMap<String, DirectDebitDisplayAccount> = linkedMapOf()

        directDebitAccounts.forEach {
            // If accountList has not loaded yet, no match is found and isValidToManageDirectDebit
            // becomes false.
            val account = accountList.value?.firstOrNull{
                    account -> (account.mBsb == it.accountBSB) && (account.accountNumber == it.accountNumber)
            }
            var nominationTypeList: List<NominationType>? = null
            // Car loan accounts are always nominated as CAR_LOAN, whatever type they report.
            if (it.productId.equals("CL001MBLBAS001"))
            {
                // This replaces any types already collected for the account with CAR_LOAN alone.
                nominationTypeList = listOf(NominationType.CAR_LOAN)
            }
            else
            {
                // A non-car-loan entry with a null nominationType leaves the list null, which
                // overwrites the types collected by earlier entries for the same account.
                it.nominationType?.let { nominationType ->
                    if(directDebitMap.containsKey(it.getBsbWithAccountNumber())) {
                        // A repeated type keeps the existing list unchanged, so types are never
                        // duplicated.
                        if (directDebitMap[it.getBsbWithAccountNumber()]?.nominationTypeList?.contains(nominationType) == true) {
                            nominationTypeList = directDebitMap[it.getBsbWithAccountNumber()]?.nominationTypeList
                        } else {
                            // Add the type to the nominations already collected for this account.
                            val nomination = directDebitMap[it.getBsbWithAccountNumber()]?.nominationTypeList?.toMutableList()
                            nomination?.add(nominationType)
                            nominationTypeList = nomination?.toList()
                        }
                    }
                    else{
                        nominationTypeList = listOf(nominationType)
                    }
                }
            }


            // Reassigning an existing key keeps its original place in the LinkedHashMap, so output
            // order follows the first time each account appears.
            directDebitMap[it.getBsbWithAccountNumber()] =
                DirectDebitDisplayAccount(
                    bsbWithAccountNumber = it.getBsbWithAccountNumber(),
                    accountName = it.accountName,
                    description = it.description,
                    nominationTypeList = nominationTypeList,
                    isValidToManageDirectDebit = account != null,
                    directDebitLoanAccount = account
                )
        }
        nominationAccounts.value = directDebitMap.values.toList()
    }
}
