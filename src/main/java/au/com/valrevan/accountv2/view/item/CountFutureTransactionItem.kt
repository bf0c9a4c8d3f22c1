package au.com.valrevan.accountv2.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import accounts.AccountRepository
import app.transaction2.TransactionRepository
import au.com.valrevan.accountv2.view.viewholder.CountFutureTransactionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.transaction.model.Transaction

/**
 * Chain reaction item to display a future transaction row together with a transaction [count]
 */
class CountFutureTransactionItem(
    val transaction: Transaction,
    val count: Int,
    val accountsRepository: AccountRepository,
    val transactionModel: TransactionRepository
) : BaseItem<Transaction, CountFutureTransactionViewHolder>(transaction) {


    /**
     * Return a [Long] id to represent this [CountFutureTransactionItem]
     */
    override fun getId(): Long {
        // The id comes only from the transaction's id. count and the repositories are left out, so
        // a new count for the same transaction keeps the row id.
        return item.id.hashCode().toLong()
    }


    /**
     * Called upon the creation of the [CountFutureTransactionViewHolder]
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
            : CountFutureTransactionViewHolder {
        return CountFutureTransactionViewHolder(layoutInflater, parent)
    }


    /**
     * Called to update the UI of the [CountFutureTransactionViewHolder]
     */
    override fun onBindViewHolder(
        holder: CountFutureTransactionViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * FUTURE and NEXT_7_DAYS are public labels for other code to use; nothing in this class reads
     * them.
     */
    companion object {

        const val FUTURE = "Future"
        const val NEXT_7_DAYS = "Next 7 days"

        private const val ID = 235267378L
    }
}
