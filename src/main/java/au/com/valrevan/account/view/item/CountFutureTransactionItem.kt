/*
 * A future transaction row whose sticky header shows how many payments are scheduled. The caller
 * supplies the count, which feeds the header title, the header id, equality and the hash.
 */
package au.com.valrevan.account.view.item

import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.repository.transaction.model.Transaction
import accounts.AccountRepository
import app.transaction2.TransactionRepositoryImpl

class CountFutureTransactionItem(transaction: Transaction,
                                 private val mCount: Int,
                                 accountsRepository: AccountRepository,
                                 transactionModel: TransactionRepositoryImpl)
    : FutureTransactionItem(transaction, accountsRepository, transactionModel) {

    /**
     * For example, mCount 1 gives "1 Scheduled payment" and mCount 3 gives "3 Scheduled payments".
     * A count of 0 or less gets no "s".
     */
    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val title = StringBuilder()
        title.append(mCount)
                .append(SUFFIX_TITLE)
        if (mCount > 1) {
            title.append(PLURAL)
        }
        (viewHolder as StickHeaderViewHolder).render(title.toString())
    }

    /**
     * A count of exactly 1 gives -1. Any other count gives the fixed ID, so those rows share a
     * single header id.
     */
    override fun getHeaderId(): Long = if (mCount == 1) -1L else ID

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountFutureTransactionItem) return false
        if (!super.equals(other)) return false

        if (mCount != other.mCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mCount
        return result
    }

    companion object {
        private val ID = 235267378L
        private val SUFFIX_TITLE = " Scheduled payment"
        private val PLURAL = "s"
    }
}
