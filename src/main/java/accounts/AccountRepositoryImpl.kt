package accounts

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountData
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.QuickBalanceAccountList
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponseDto
import com.valrevan.service.api.account.model.AccountCollateral
import com.valrevan.service.api.account.model.AccountDtoWrapper
import com.valrevan.service.api.exception.MacServiceThrowable
import account.mapping.AccountMapper
import account.mapping.ActionState
import app.common.AppException
import app.common.ModelWrapper
import app.exceptions.MessageException
import app.exceptions.ServiceUnavailableException
import app.exceptions.UnauthorisedException
import app.reactive.toSingle
import app.util.observableError
import timber.log.Timber
import option.Option
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import reasons.CancelReasons

class AccountRepositoryImpl {

    internal object AccountIdsMapper : (QuickBalanceAccountList) -> List<String> {
        override fun invoke(it: QuickBalanceAccountList): List<String> =
                it.accountList
    }

    internal class AccountByIdFinder(val account: Account) : (AccountList) -> SingleSource<Account> {
        override fun invoke(it: AccountList): SingleSource<Account> {
            // The lookup uses only the id of the given account and returns the entry held in the
            // list.
            val account = it[this.account.id]
            return if (account != null) account.toSingle() else Single.error(AppException("Account name not found! This should never happen"))
        }

    }

    private class FirstMatchingAccount(val predicate: (Account) -> Boolean) :
            (AccountList) -> SingleSource<Account> {
        override fun invoke(it: AccountList): SingleSource<Account> {
            // Accounts are checked in list order, and the first match wins.
            val account = it.accountList.firstOrNull { account ->
                predicate(account)
            }
            return if (account != null) {
                Single.just(account)
            } else {
                Single.error(AppException("Could not match the account"))
            }
        }
    }

    private class FallbackAccountResult(private val refresh: Boolean, private val repository: AccountRepositoryImpl,
                                        private val accountIds: List<String>) : (Option<ActionState>) -> SingleSource<out ActionState> {
        /**
         * The stored value is used only when refresh is false and a value is present. Otherwise
         * repayments are fetched for all the given ids.
         */
        override fun invoke(it: Option<ActionState>): SingleSource<out ActionState> {
            val actionState = it.get()
            return if (!refresh && actionState != null) {
                Single.just(actionState)
            } else {
                repository.bridgeFetchAccountRepayments(accountIds)
            }
        }
    }

    private object SingleAccountFromWrapper : (AccountDtoWrapper) -> SingleSource<Account> {
        override fun invoke(source: AccountDtoWrapper): SingleSource<Account> {
            // Exactly one entry is required. Zero or several entries both give "No account found".
            return if (source.data != null && source.data!!.size == 1) {
                AccountMapper().toAccount(source.data!![0]).toSingle()
            } else {
                Single.error(AppException("No account found"))
            }
        }

    }

    internal class AccountDataLookup(private val resourceId: String, private val repository: AccountRepositoryImpl)
        : (AccountList) -> SingleSource<AccountData> {
        override fun invoke(accounts: AccountList): SingleSource<AccountData> {
            val account = AccountFinder.findByResourceId(accounts, resourceId)
            // The list passed in is checked first. Only a miss triggers a fresh
            // accounts-and-facilities fetch. The token is taken from whichever list held the
            // match.
            if (account != null) {
                return AccountData(account, accounts.jwtToken).toSingle()
            } else {
                return repository.bridgeAccountsAndFacilities().map {
                    val accountList = it.first
                    val account1 = AccountFinder.findByResourceId(accountList, resourceId)
                    // Throwing inside map makes the returned Single fail with this exception.
                    account1?.let { AccountData(it, accountList.jwtToken) } ?:
                            throw MessageException("Cannot find account with resource id:" + resourceId)
                }
            }
        }
    }

    // informationType: 1 keeps the stored account and updates position and time received,
    // 0 replaces the whole account, 2 updates the reward balance only.
    private class AccountReplacer(private val informationType: Long, private val account: Account) :
            (AccountList) -> AccountList {
        /**
         * Removing and re-adding at the same index keeps the account's place in the list. Types 1
         * and 2 change the stored object in place, so fields the incoming account does not carry
         * survive. The list is changed in place and the same instance is returned.
         */
        override fun invoke(acctList: AccountList): AccountList {
            val indexOf = acctList.all.indexOfFirst {
                it.id == account.id
            }
            if (indexOf != -1) {
                val current = acctList.all.removeAt(indexOf)
                if (informationType == 1L) {
                    current.position = account.position
                    current.timeReceived = account.timeReceived
                    acctList.all.add(indexOf, current)
                } else if (informationType == 0L) {
                    acctList.all.add(indexOf, account)
                } else if (informationType == 2L) {
                    current.rewardBalance = account.rewardBalance
                    acctList.all.add(indexOf, current)
                } else {
                    observableError<AccountList>("informationType $informationType")
                }
            } else {
                // An id not yet in the list is added at the end rather than ignored.
                acctList.all.add(account)
            }
            return acctList
        }
    }

    private class ClosureEligibilityResult(private val refresh: Boolean, private val repository: AccountRepositoryImpl,
                                           private val accountId: String)
        : (Option<AccountClosureEligibilityResponse>) -> SingleSource<out AccountClosureEligibilityResponse> {
        /**
         * This follows the same rule as FallbackAccountResult: the stored response wins unless
         * refresh is set or none is stored.
         */
        override fun invoke(it: Option<AccountClosureEligibilityResponse>): SingleSource<out AccountClosureEligibilityResponse> {
            val closureResponse = it.get()

            return if (!refresh && closureResponse != null) {
                Single.just(closureResponse)
            } else {
                repository.bridgeFetchAccountCloseEligibility(accountId)
            }
        }
    }

    private class AccountByIdSearch(private val accountId: String): (AccountList) -> SingleSource<Account> {
        override fun invoke(accountList: AccountList): SingleSource<Account> {
            val account = accountList.all.firstOrNull {
                it.id == accountId
            }
            return if(account != null) {
                account.toSingle()
            } else {
                Single.error(AppException("Account id not found"))
            }
        }
    }

    private class AccountResourceMatcher(private val account: Account, private val repository: AccountRepositoryImpl):
            (AccountList) -> CompletableSource {
        override fun invoke(accountList: AccountList): CompletableSource {
            val matchAccount = AccountFinder.findByResourceId(accountList, account.resourceId)
            // Matching is by resourceId, not id. The matched stored account goes through type 1,
            // which copies only position and time received. No match completes without saving
            // anything.
            return if(matchAccount != null) {
                repository.bridgeSaveAccountInformation(
                        repository.bridgeUpdateAccount(accountList.toSingle(), matchAccount, 1L)).ignoreElement()
            } else {
                Completable.complete()
            }
        }
    }

    private object ClosureEligibilityMapper : (AccountClosureEligibilityResponseDto) -> SingleSource<List<Pair<String, String>>> {
        override fun invoke(eligibility: AccountClosureEligibilityResponseDto): SingleSource<List<Pair<String, String>>> {
            // A null eligible flag counts as not eligible.
            return if (eligibility.eligible == true) {
                Single.just<List<Pair<String, String>>>(CancelReasons)
            } else {
                // A missing reason is reported as "unknown" and ends up in the MacServiceThrowable
                // branch.
                val reason = eligibility.reason ?: "unknown"
                // Balance too high and pending authorisations both map to
                // ServiceUnavailableException. Balance too low maps to UnauthorisedException. Any
                // other reason code is passed through as the message.
                val error: Throwable = when (reason) {
                    "OUTSTANDING_BALANCE_TOO_HIGH",
                    "PENDING_AUTHS"
                    -> ServiceUnavailableException()
                    "OUTSTANDING_BALANCE_TOO_LOW"
                    -> UnauthorisedException()
                    else -> MacServiceThrowable(reason)
                }
                Single.error(error)
            }
        }
    }

    private class AccountSaveLogger(private val accounts: List<Account>) : (AccountList) -> Unit {
        /**
         * The accounts list must not be empty, since accounts[0] throws otherwise. The list
         * argument itself is not read.
         */
        override fun invoke(list: AccountList) {
            Timber.tag("AccountsRepositoryImpl").d(
                    accounts.size.toString() + " save " + accounts[0].id + " ")
        }
    }

    private class CollateralResult(private val refresh: Boolean, private val repository: AccountRepositoryImpl,
                                   private val accountId: String)
        : (Option<AccountCollateral>) -> SingleSource<out AccountCollateral> {
        /**
         * The stored collateral is returned unless refresh is set or nothing is stored, in which
         * case it is fetched by accountId.
         */
        override fun invoke(it: Option<AccountCollateral>): SingleSource<out AccountCollateral> {
            val collateral = it.get()
            return if (!refresh && collateral != null) {
                Single.just(collateral)
            } else {
                repository.bridgeFetchAccountCollateral(accountId)
            }
        }
    }

    private object AccountTypeFilter : (Account) -> Boolean {
        override fun invoke(it: Account): Boolean {
            // Only CMA, transaction and savings accounts pass. Every other type is filtered out.
            return when (it.accountTypeEnum) {
                AccountType.CMA -> true
                AccountType.TRANSACTION -> true
                AccountType.SAVINGS -> true
                else -> false
            }
        }
    }

    private class AccountListMerger(private val repository: AccountRepositoryImpl, private val accountList: AccountList) :
            (List<Account>) -> AccountList {
        override fun invoke(fetchedAccounts: List<Account>): AccountList {
            return repository.mergeAccountLists(fetchedAccounts, accountList)
        }
    }

    private object NonEmptyAccountListCheck : (AccountList) -> Boolean {
        override fun invoke(accountList: AccountList): Boolean = accountList.all.size > 0
    }

    private object NonEmptyQuickBalanceCheck : (QuickBalanceAccountList) -> Boolean {
        override fun invoke(it: QuickBalanceAccountList): Boolean =
                it.accountList.isNotEmpty()
    }

    internal class AccountIdMatcherWithError(val accountId: String):
            (ModelWrapper<AccountList>) -> ModelWrapper<Account> {
        override fun invoke(it: ModelWrapper<AccountList>): ModelWrapper<Account> {
            // The throwable is carried over unchanged. The model is null when the list is absent
            // or no entry has this id.
            return ModelWrapper(it.model?.all?.firstOrNull { it.id == accountId },it.error)
        }
    }
}
