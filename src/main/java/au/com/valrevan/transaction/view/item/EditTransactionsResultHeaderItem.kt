/*
 * List item for the header of an edit-transactions result, wrapping an ItemData of title and
 * success flag and handing itself to EditTransactionsResultHeaderViewHolder on bind.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.transaction.view.holder.EditTransactionsResultHeaderViewHolder

import java.io.Serializable

class EditTransactionsResultHeaderItem(val info: ItemData)
    : BaseItem<EditTransactionsResultHeaderItem.ItemData, EditTransactionsResultHeaderViewHolder>(info) {

    override fun onBindViewHolder(holder: EditTransactionsResultHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setItem(this)
    }


    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): EditTransactionsResultHeaderViewHolder {
        return EditTransactionsResultHeaderViewHolder(layoutInflater, parent)
    }

    /**
     * Serializable, so an ItemData can go through Java serialization; as a data class it compares
     * by title and flag.
     */
    data class ItemData(val title: String, val isSuccessFull: Boolean) : Serializable
}
