/*
 * Loads an account's investment transactions by offset pagination, using the page held in the base
 * class's page subject as the request cursor. Each response passes through doOnNext actions that,
 * on reset, clear the items and the page. The actions then advance the page's offset and count by
 * the batch size and set hasMore by comparing that size with the response's limit. The batch is
 * then sorted newest first, merged into the stored list and built into items.
 */
package transaction.presenter

import au.com.valrevan.banking.wealth.view.item.InvestmentTransactionItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionList
import app.transaction2.TransactionRepository
import app.reactive.requireValue
import app.util.parseCalendar
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import reactive.subject.BehaviorSubject

class InvestmentTransactionPresenter(private val transactionModel: TransactionRepository,
                                     private val accountProvider: BehaviorSubject<Account>) :
        BaseTransactionPresenter(transactionModel) {

    override fun loadMoreTransactions(): Observable<ArrayList<BaseItem<*, *>>> {
        val account = accountProvider.requireValue()

        // The page is read when this method is called, so the request continues from the offset
        // left by the previous response's load-more action.
        return transactionModel.getInvestmentTransactions(false, account.id, getPageSubject().requireValue())
                .toObservable()
                .doOnNext(createLoadMoreAction())
                .map(InvestmentLoadMoreSortFunction)
                .map { newTransactions -> mergeTransactions(getTransactions(), newTransactions) }
                .map { buildItems(it, null, getPageSubject().requireValue().hasMore(), transactionModel) }
    }

    override fun loadTransactions(reset: Boolean, refresh: Boolean): Observable<ArrayList<BaseItem<*, *>>> {
        val account = accountProvider.requireValue()

        // The page is read when the request is built; on reset the request starts from a cleared page.
        val page = if (reset) getPageSubject().requireValue().clear() else getPageSubject().requireValue()
        // On reset the request is built from a cleared copy, while the subject keeps the old page
        // until the reset action runs.
        return transactionModel.getInvestmentTransactions(refresh, account.id, page)
                .toObservable()
                .doOnNext(createResetAction(reset))
                .doOnNext(createLoadMoreAction())
                .map(InvestmentLoadSortFunction)
                .map { newTransactions -> mergeTransactions(getTransactions(), newTransactions) }
                .map { buildItems(it, null, getPageSubject().requireValue().hasMore(), transactionModel) }
    }

    override fun createItem(transaction: Transaction, transactionModel: TransactionRepository): BaseItem<*, *> {
        return InvestmentTransactionItem(transaction)
    }

    private fun createResetAction(reset: Boolean): Consumer<TransactionList> {
        return Consumer<TransactionList> {
            if (reset) {
                getItems().clear()
                getPageSubject().onNext(getPageSubject().requireValue().clear())
            }
        }
    }

    private fun createLoadMoreAction(): Consumer<TransactionList> {
        return Consumer<TransactionList> {
            val page = getPageSubject().requireValue()
            // Example: offset 40 and limit 20 with a batch of 20 give offset 60 and hasMore true;
            // a batch of 7 gives offset 47 and hasMore false, as does an empty batch.
            val newOffset = page.offset + it.transactionList.size
            val hasMore = it.transactionList.size >= it.limit

            // Passed positionally: the response's limit, the count grown by the batch size, the
            // new offset and the hasMore flag.
            val newPage = page.copy(it.limit, page.count + it.transactionList.size, newOffset, hasMore)

            getPageSubject().onNext(newPage)
        }
    }

    /**
     * Orders only the new batch by descending effective date; dates that fail to parse rank as
     * null and sort last, and same-day transactions keep their incoming order.
     */
    private object InvestmentLoadSortFunction : Function<TransactionList, TransactionList> {
        override fun apply(it: TransactionList): TransactionList {
            // Newest effective date first
            return it.copy(
                    transactionList = it.transactionList.sortedWith(InvestmentLoadDateComparator())
            )
        }

        private class InvestmentLoadDateComparator: Comparator<Transaction> {
            override fun compare(o1: Transaction, o2: Transaction): Int {
                return compareValues(parseCalendar(o2.effectiveDateForTransaction, "yyyy-MM-dd"),
                        parseCalendar(o1.effectiveDateForTransaction, "yyyy-MM-dd") )
            }
        }
    }

    /**
     * Same ordering as InvestmentLoadSortFunction, used by loadMoreTransactions.
     */
    private object InvestmentLoadMoreSortFunction : Function<TransactionList, TransactionList> {
        override fun apply(it: TransactionList): TransactionList {
            // Newest effective date first
            return it.copy(
                    transactionList = it.transactionList.sortedWith(InvestmentLoadMoreDateComparator())
            )
        }

        private class InvestmentLoadMoreDateComparator: Comparator<Transaction> {
            override fun compare(o1: Transaction, o2: Transaction): Int {
                return compareValues(parseCalendar(o2.effectiveDateForTransaction, "yyyy-MM-dd"),
                        parseCalendar(o1.effectiveDateForTransaction, "yyyy-MM-dd"))
            }
        }
    }
}
