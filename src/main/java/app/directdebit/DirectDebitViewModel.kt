/*
 * Builds the list of direct debit targets the user can pick from: their own transfer-capable
 * accounts under one header and their saved bank payees under another. Payees come from the saved
 * user's payee list, accounts from the account stream, and both are combined with the latest
 * search text so each source change or each search call rebuilds the whole list. The account or
 * payee matching the passed bsb and account number is left out of both sections. Results go to one
 * LiveData as loading, then success or error, on the main thread.
 */
package app.directdebit

import accounts.AccountDisplayNames
import accounts.AccountRepository
import account.search.ContainsStringMatcher
import account.search.PayableSearchFilter
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.UserRepository
import app.payment4.PayeeNameComparator
import app.payments.PayeeRepository
import app.rx.SchedulerProvider
import app.util.Resource
import app.util.RxViewModel
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.ui.directdebit.item.DdAccountRowItem
import au.com.valrevan.ui.directdebit.item.DdPayeeRowItem
import au.com.valrevan.ui.directdebit.item.DirectDebitHeaderItem
import au.com.valrevan.view.item.PlainTextItem
import io.reactivex.Observable
import reactive.subject.BehaviorSubject
import javax.inject.Inject

class DirectDebitViewModel @Inject constructor(
        private val analytics: AnalyticsTracker,
        private val schedulers: SchedulerProvider,
        private val userRepository: UserRepository,
        private val payeeRepository: PayeeRepository,
        private val accountsRepository: AccountRepository
) : RxViewModel() {


    companion object {
        private const val HEADER_ACCOUNTS = "My accounts"
        private const val HEADER_ALL_PAYEES = "Saved Payees"
    }

    /**
     * Holds the rendered rows, wrapped in a Resource so the screen can tell loading, success and
     * error apart.
     */
    private val _debitTo = MutableLiveData<Resource<List<BaseItem<*, *>>>>()
    /**
     * Starts as an empty string so combineLatest has a query value as soon as payees and accounts
     * arrive, before any search call.
     */
    private val query: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    val debitToList: LiveData<Resource<List<BaseItem<*, *>>>>
        get() = _debitTo

    private val internalHeader = DirectDebitHeaderItem(HEADER_ACCOUNTS)
    private val externalHeader = DirectDebitHeaderItem(HEADER_ALL_PAYEES)

    fun loadAccountsAndPayees(bsb: String?, accountNumber: String?) {
        // Resolves the saved user first, because the payee fetch needs its user id.
        val allPayees = userRepository.getSavedUsername()
                .flatMap { (userId) ->
                    payeeRepository.fetchPayeeList2(userId)
                }
                .toObservable()

        // A null model or account list becomes an empty list rather than an error.
        val accounts = accountsRepository.observeAccountList()
                .map { result ->
                    result.model
                            ?.accountList
                            ?.filter {
                                // Mortgage and car loan accounts are dropped, and an account must
                                // allow internal or funds transfer to stay.
                                it.accountType != "core_mortgages" &&
                                        !it.isCarLoanAccount &&
                                        it.accountType != "mortgage" &&
                                        (it.mCanInternalTransfer || it.mCanFundsTransfer)
                            }.orEmpty()
                }

        // combineLatest only emits once every source has emitted at least once, then again
        // whenever any of them emits.
        val observable = Observable
                .combineLatest(
                        allPayees,
                        accounts,
                        query,
                        { bp, a, q ->
                            Triple(bp.getAll(), a, q)
                        }
                )
                .map { (payees, accounts, query) ->
                    val items = mutableListOf<BaseItem<*, *>>()
                    val searchFilter = PayableSearchFilter(ContainsStringMatcher())

                    // The message is shown only when both sources are empty; if items exist but
                    // the filters drop them all, an empty list is posted instead.
                    if (payees.isNullOrEmpty() && accounts.isNullOrEmpty()) {
                        items.add(PlainTextItem("No Saved payees.\nWould you like to pay someone new?"))
                        return@map items
                    }

                    // drop the selected account from the internal transfer targets
                    val invalidInternal = accounts
                            .asSequence()
                            .filterNot { it.bsb == bsb && it.accountNumber == accountNumber }
                            .filter { searchFilter.matches(it, query) }
                            .sortedWith(Comparator { lhs, rhs ->
                                compareValues(
                                        AccountDisplayNames.getTruncatedName(lhs),
                                        AccountDisplayNames.getTruncatedName(rhs)
                                )
                            })
                            .toList()


                    // The flag passed to each row is true only for the last one; with three
                    // accounts showDivider gives true, true, false, so the flags are false, false,
                    // true.
                    if (invalidInternal.isNotEmpty()) {
                        fun showDivider(i: Int) = i < (invalidInternal.size - 1)

                        items.add(internalHeader)
                        invalidInternal.forEachIndexed { i, item ->
                            items.add(DdAccountRowItem(item, !showDivider(i))
                            )
                        }
                    }

                    // drop BPAY payees, payees without bsb or account number, and the selected account
                    val invalidFundsTransfer = payees
                            .asSequence()
                            .filterNot {
                                // BPAY payees, or payees with no bsb or account number, are always
                                // excluded before the selected-account check.
                                if (it.isPayeeTypeBpay() || it.bsb.isNullOrEmpty() || it.accountNumber.isNullOrEmpty())
                                    return@filterNot true

                                it.bsb == bsb && it.accountNumber == accountNumber
                            }
                            .filter { searchFilter.matches(it, query) }
                            .sortedWith(PayeeNameComparator())
                            .toList()

                    if (invalidFundsTransfer.isNotEmpty()) {
                        fun showDivider(i: Int) = i < (invalidFundsTransfer.size - 1)

                        items.add(externalHeader)
                        invalidFundsTransfer.forEachIndexed { i, item ->
                            items.add(DdPayeeRowItem(item, !showDivider(i))
                            )
                        }
                    }

                    return@map items
                }
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainThreadScheduler())
                .doOnSubscribe { _debitTo.value = Resource.loading() }

        observable.subscribeObservable(
                analytics,
                onError = { _debitTo.value = Resource.error(it) },
                onNext = { _debitTo.value = Resource.success(it) }
        )
    }

    /**
     * Pushes new text into query, which makes the combined stream rebuild and re-filter both
     * sections.
     */
    fun search(query: String) = this.query.onNext(query)
}
