/*
 * Wraps one transaction and its display flags as a sticky-header list row. The row id comes from a
 * hash of the transaction id, and the header id from a hash of the effective date string, so rows
 * with equal date strings share a header. The header text is parsed back from that same date
 * string. Binding hands the whole item and the adapter listener to a TransactionViewHolder.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.option.Option
import app.transaction2.TransactionRepository
import app.util.FormatUtils
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.ui.Accounts.view.adapter.holder.TransactionViewHolder
import java.io.Serializable

open class TransactionBaseItem(
    item: ItemData,
    val transactionModel: TransactionRepository
) :
    BaseItem<TransactionBaseItem.ItemData, TransactionViewHolder>(item),
    StickyItem {



    override fun getHeaderId(): Long {
        return item.transaction.effectiveDateForTransaction.hashCode().toLong()
    }



    override fun getId(): Long {
        return item.transaction.id.hashCode().toLong()
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A null result from parseDate throws at the force-unwrap, and the cast requires the
        // adapter to pass a StickHeaderViewHolder.
        val calendar = FormatUtils.parseDate(item.transaction.effectiveDateForTransaction)
        (viewHolder as StickHeaderViewHolder).renderDate(calendar!!.time)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TransactionViewHolder {
        return TransactionViewHolder(layoutInflater, parent)
    }

    /**
     * Serializing this needs every field type to be serializable too; showMerchantLogo is the only
     * field without a default.
     */
    data class ItemData(
        val transaction: Transaction,
        val isIconHidden: Boolean = false,
        val editSelectionState: Option = Option.Empty,
        val environment: String = "prod",
        val showMerchantLogo: Boolean
    ) : Serializable
}
