/*
 * Shows one Transaction in a sticky-header list and sorts it into one of two header groups by the
 * day count from geNumberOfDaysSinceTransaction. getHeaderId and onBindHeaderViewHolder repeat the
 * same "at most 7" test, which keeps a group's id and its label in step, so a change to the
 * threshold must be made in both. The id, equals and hashCode rest on the transaction alone.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.account.view.holder.FutureTransactionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.repository.transaction.model.Transaction
import accounts.AccountRepository
import app.transaction2.TransactionRepository
import app.util.FormatUtils
import java.util.concurrent.TimeUnit

open class FutureTransactionItem(val transaction: Transaction,
                                 val accountsRepository: AccountRepository,
                                 val transactionModel: TransactionRepository): BaseItem<Transaction, FutureTransactionViewHolder>(transaction), StickyItem {

    /**
     * Any count up to 7, including zero and negative counts, gives 1L. For example, 7 gives 1L and
     * the label "Next 7 days", while 8 gives 2L and "Future".
     */
    override fun getHeaderId(): Long = if (geNumberOfDaysSinceTransaction(item) <= 7 ) 1L else 2L
    override fun getId(): Long {
            return item.id.hashCode().toLong()
        }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {

        // Only a StickHeaderViewHolder gets a label, and any other holder type is left as it is.
        if (viewHolder is StickHeaderViewHolder) {
            if (geNumberOfDaysSinceTransaction(item)  <= 7 ) {
                viewHolder.render(NEXT_7_DAYS)
            } else {
                viewHolder.render(FUTURE)
            }
        }
    }

    override fun onBindViewHolder(holder: FutureTransactionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this , itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FutureTransactionViewHolder {
        return FutureTransactionViewHolder(layoutInflater, parent)
    }

    /**
     * The two repositories play no part in equality, so items wrapping equal transactions are
     * equal.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {  return true  }
        if (other !is FutureTransactionItem) { return false }
        if (!super.equals(other)) {   return false   }

        if (transaction != other.transaction) { return false }


        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + transaction.hashCode()

        return result
    }

    /**
     * Passes effectiveDateForTransaction through convertDateFormat with "yyyy-MM-dd" as both
     * patterns, then asks FormatUtils for its difference from today in TimeUnit.DAYS. The sign of
     * the result follows FormatUtils.
     */
    fun geNumberOfDaysSinceTransaction(transaction: Transaction):Int {
        return FormatUtils.dateDifferenceFromToday(FormatUtils.convertDateFormat(transaction.effectiveDateForTransaction,
                    "yyyy-MM-dd",
                    "yyyy-MM-dd"),
                    TimeUnit.DAYS)
    }

    companion object {
        public const val FUTURE = "Future"
        public const val NEXT_7_DAYS = "Next 7 days"
    }
}
