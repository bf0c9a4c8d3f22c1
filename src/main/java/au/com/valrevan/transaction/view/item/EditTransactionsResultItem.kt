/*
 * Wraps a title and a success flag as a list row; binding passes the item itself to an
 * EditTransactionsResultViewHolder, which reads the ItemData from it.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.transaction.view.holder.EditTransactionsResultViewHolder
import java.io.Serializable

class EditTransactionsResultItem(val info: ItemData) : BaseItem<EditTransactionsResultItem.ItemData, EditTransactionsResultViewHolder>(info) {

    /**
     * The adapter listener is not passed on, so the holder gets no listener from this call.
     */
    override fun onBindViewHolder(holder: EditTransactionsResultViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setItem(this)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EditTransactionsResultViewHolder {
        return EditTransactionsResultViewHolder(layoutInflater, parent)
    }

    data class ItemData(
        val title: String,
        val isSuccessFull: Boolean
    ) : Serializable
}
