/*
 * Wraps a Transaction as a list row: it creates an InvestmentTransactionViewHolder and, on bind,
 * hands itself to that holder, which reads the content from this item.
 */
package au.com.valrevan.banking.wealth.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.wealth.view.holder.InvestmentTransactionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.transaction.model.Transaction

class InvestmentTransactionItem(transaction: Transaction) :
    BaseItem<Transaction, InvestmentTransactionViewHolder>(transaction) {

    /**
     * The id is the transaction's Int hash widened to Long, so equal transactions share an id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onBindViewHolder(
        holder: InvestmentTransactionViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): InvestmentTransactionViewHolder =
        InvestmentTransactionViewHolder(layoutInflater, parent)
}
