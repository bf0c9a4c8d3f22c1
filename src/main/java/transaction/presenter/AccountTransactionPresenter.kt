/*
 * Pages an account's cash transactions backwards in 180-day date windows and turns them into list
 * items. loadTransactions fetches the window ending on the time source's current date, and
 * loadMoreTransactions fetches the window ending on pastTransactionToDate. Each response first
 * passes through doOnNext actions that update the shared page subject and move
 * pastTransactionToDate to the day before the fetched window. The batch is then sorted newest
 * first, merged into the base class's stored list and built into items. Paging stops once a window
 * comes back with no transactions.
 */
package transaction.presenter

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionList
import au.com.valrevan.transaction.view.item.TransactionBaseItem
import app.time.TimeSource
import app.transaction2.TransactionRepository
import app.reactive.requireValue
import util.addDays
import app.util.DateTimeUtils.parseAndAddDays
import app.util.parseCalendar
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import reactive.subject.BehaviorSubject
import java.util.Calendar

class AccountTransactionPresenter(private val transactionModel: TransactionRepository,
                                  private val kronosRepository: TimeSource,
                                  private val accountProvider: BehaviorSubject<Account>) :
        BaseTransactionPresenter(transactionModel) {

    /**
     * End date of the next window to fetch; every fetch moves it to one day before that fetch's
     * start date, so consecutive windows do not overlap.
     */
    private var pastTransactionToDate = nowCalendar()

    override fun loadMoreTransactions(): Observable<ArrayList<BaseItem<*, *>>> {
        val account = accountProvider.requireValue()

        // The toDate is the day before the previously fetched period
        val tempCal = Calendar.getInstance()
        // Works on a copy so pastTransactionToDate itself is not handed to addDays; if it holds
        // day D, this window spans D-180 to D and the load-more action then sets the next end date
        // to D-181.
        tempCal.time = pastTransactionToDate.time
        val pastTransactionFromDate = addDays(tempCal, -180) // Go back 180 days

        return transactionModel.getCashTransactions(false, account.id, pastTransactionFromDate.time, pastTransactionToDate.time)
                .toObservable()
                .doOnNext(createLoadMoreAction(pastTransactionFromDate))
                .map(LoadMoreSortFunction)
                .map { newTransactions -> mergeTransactions(getTransactions(), newTransactions) }
                .map { buildItems(it, null, getPageSubject().requireValue().hasMore, transactionModel) }
    }

    override fun loadTransactions(reset: Boolean, refresh: Boolean): Observable<ArrayList<BaseItem<*, *>>> {
        val account = accountProvider.requireValue()
        // Both bounds come from the time source's date string rather than the device clock, so
        // with that date as T the first window covers T-180 through T.
        val fromCal = parseAndAddDays(kronosRepository.getDateFormatted("yyyy-MM-dd"), -180)
        val toCal = parseCalendar(kronosRepository.getDateFormatted("yyyy-MM-dd"), "yyyy-MM-dd")

        // parseCalendar returns a nullable value and toCal is asserted non-null here, so a date
        // string that does not parse as yyyy-MM-dd throws at this point.
        return transactionModel.getCashTransactions(refresh, account.id, fromCal.time, toCal!!.time)
                .toObservable()
                .doOnNext(createLoadAction(reset))
                .doOnNext(createLoadMoreAction(fromCal))
                .map(LoadSortFunction)
                .map { newTransactions -> mergeTransactions(getTransactions(), newTransactions) }
                .map { buildItems(it, null, getPageSubject().requireValue().hasMore(), transactionModel) }
    }


    override fun createItem(transaction: Transaction, transactionModel: TransactionRepository): BaseItem<*, *> {
        val data = TransactionBaseItem.ItemData(transaction, true, showMerchantLogo = false)
        return TransactionBaseItem(data, transactionModel)
    }

    /**
     * Applied only when reset is true: it clears the base item list and restarts
     * pastTransactionToDate at the device's current time.
     */
    private fun createLoadAction(reset: Boolean): Consumer<TransactionList> {
        return Consumer<TransactionList> {
            if (reset) {
                getItems().clear()
                pastTransactionToDate = nowCalendar()
            }
        }
    }

    private fun createLoadMoreAction(fromDate: Calendar): Consumer<TransactionList> {
        return Consumer<TransactionList> {
            val page = getPageSubject().requireValue()
            // hasMore stays true while a window returns any transaction at all; a single empty
            // 180-day window sets it false and buildItems then stops showing the loading footer.
            val newPage = page.copy(hasMore = !it.transactionList.isEmpty())

            getPageSubject().onNext(newPage)
            pastTransactionToDate = addDays(fromDate, -1)
        }
    }

    private fun nowCalendar(): Calendar {
        return Calendar.getInstance()
    }

    /**
     * Sorts only the new batch: compareValues with o2 first gives descending dates, and since
     * compareValues ranks null below any value, transactions whose date fails to parse sort last;
     * sortedWith is stable, so same-day transactions keep their incoming order.
     */
    private object LoadSortFunction : Function<TransactionList, TransactionList> {
        override fun apply(it: TransactionList): TransactionList {
            // Newest effective date first
            return it.copy(
                    transactionList = it.transactionList.sortedWith(LoadDateComparator())
            )
        }

        private class LoadDateComparator: Comparator<Transaction> {
            override fun compare(o1: Transaction, o2: Transaction): Int {
                return compareValues(parseCalendar(o2.effectiveDateForTransaction, "yyyy-MM-dd"),
                        parseCalendar(o1.effectiveDateForTransaction, "yyyy-MM-dd") )
            }
        }
    }

    /**
     * Same ordering as LoadSortFunction, applied on the load-more path.
     */
    private object LoadMoreSortFunction : Function<TransactionList, TransactionList> {
        override fun apply(it: TransactionList): TransactionList {
            // Newest effective date first
            return it.copy(
                    transactionList = it.transactionList.sortedWith(LoadMoreDateComparator())
            )
        }

        private class LoadMoreDateComparator: Comparator<Transaction> {
            override fun compare(o1: Transaction, o2: Transaction): Int {
                return compareValues(parseCalendar(o2.effectiveDateForTransaction, "yyyy-MM-dd"),
                        parseCalendar(o1.effectiveDateForTransaction, "yyyy-MM-dd"))
            }
        }
    }

    companion object {

    }
}
