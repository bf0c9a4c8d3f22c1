/*
 * Holds the state shared by the transaction presenters: the accumulated transaction list, a page
 * subject seeded with a default OffsetPagination, and the current subscription. Subclasses fetch a
 * batch, update the page subject, then call mergeTransactions and buildItems. Together these turn
 * the merged list into one item per transaction plus at most one trailing state item, chosen from
 * the error text and the hasMore flag. createItem is the only abstract hook and decides the item
 * type of each transaction row.
 */
package transaction.presenter

import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionList
import au.com.valrevan.transaction.view.item.FooterErrorItem
import au.com.valrevan.transaction.view.item.FooterLoadingItem
import au.com.valrevan.transaction.view.item.NoMoreDataItem
import au.com.valrevan.ui.Accounts.model.transaction.EmptyTransactionsItem
import au.com.valrevan.ui.Accounts.model.transaction.TransactionErrorItem
import app.transaction2.TransactionRepository
import app.reactive.requireValue
import com.valrevan.service.api.transaction.model.OffsetPagination
import io.reactivex.disposables.Disposable
import reactive.subject.BehaviorSubject

abstract class BaseTransactionPresenter(private val transactionModel: TransactionRepository) : TransactionPresenter {

    private var subscription: Disposable? = null
    /**
     * Created with a default so it already holds a page before any response arrives; reset pushes
     * a fresh default into the same subject rather than replacing it.
     */
    private val pageSubject = BehaviorSubject.createDefault(OffsetPagination())

    private val items = ArrayList<BaseItem<*, *>>()
    /**
     * Replaced by every merge and read by buildItemsWithError, so an error state is drawn together
     * with the transactions already loaded.
     */
    private var transactions = TransactionList()

    override fun reset() {
        items.clear()
        // copy keeps any other TransactionList fields and only empties the list.
        transactions = transactions.copy(transactionList = emptyList())
        pageSubject.onNext(OffsetPagination())
    }

    override fun buildItemsWithError(error: String): ArrayList<BaseItem<*, *>> {
        return buildItems(transactions, error, pageSubject.requireValue().hasMore(), transactionModel)
    }

    override fun onLoadingChanged(loading: Boolean) {

    }

    override fun hasMore(): Boolean {
        return pageSubject.requireValue().hasMore()
    }

    override fun isSubscribed(): Boolean {
        // False both when no subscription has been set and when the stored one has been disposed.
        return subscription?.isDisposed() == false
    }

    override fun setSubscription(subscription: Disposable) {
        this.subscription = subscription
    }

    protected fun getItems(): ArrayList<BaseItem<*, *>> = items

    protected fun getPageSubject() = pageSubject

    protected fun getTransactions() = transactions

    /**
     * Old entries come first, so when an id appears in both lists the stored transaction is kept
     * and the new copy dropped; the combined list is not resorted. Example: old [a, b] and new [b,
     * c] give [a, b, c], which also becomes the stored list.
     */
    protected fun mergeTransactions(oldTransactions: TransactionList, newTransactions: TransactionList): TransactionList {
        val mergedTransactions = oldTransactions.transactionList + newTransactions.transactionList
        val uniqueIds = HashSet<String>()
        val uniqueTransactions = ArrayList<Transaction>()
        for (transaction: Transaction in mergedTransactions) {
            if (uniqueIds.add(transaction.id)) {
                uniqueTransactions.add(transaction)
            }
        }
        transactions = TransactionList(transactionList = uniqueTransactions)
        return transactions
    }

    protected fun buildItems(transactionList: TransactionList, error: String?, hasMore: Boolean,
                             transactionModel: TransactionRepository): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()

        // Add Transactions
        for (transaction in transactionList.transactionList) {
            val item = createItem(transaction, transactionModel)
            items.add(item)
        }

        // Add empty state, error state or loading state if necessary
        if (error != null) {
            if (!error.isBlank()) {
                if (items.isEmpty()) {
                    items.add(TransactionErrorItem(error, R.string.account_details_error_state_body))
                } else {
                    items.add(FooterErrorItem(error))
                }
            }
        } else if (hasMore) {
            items.add(FooterLoadingItem("Loading more transactions..."))
        } else if (!hasMore && !items.isEmpty()) {
            items.add(NoMoreDataItem("No more transactions"))
        } else if (items.isEmpty()) {
            items.add(EmptyTransactionsItem(
                    R.string.account_details_empty_state_title,
                    R.string.account_details_empty_state_body_1,
                    -1))
        }
        return items
    }

    abstract fun createItem(transaction: Transaction, transactionModel: TransactionRepository): BaseItem<*, *>

    companion object {

    }

}
