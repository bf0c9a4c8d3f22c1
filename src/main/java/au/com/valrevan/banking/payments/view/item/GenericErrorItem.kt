/*
 * Shows an error message as a list item, optionally with a try-again flag, by packing both into
 * ItemData and passing that data to GenericErrorViewHolder with the adapter listener.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.GenericErrorViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

/**
 * showTryAgain defaults to false, so callers that pass only the message get no try-again flag; the
 * id is left to BaseItem.
 */
class GenericErrorItem(error: String, showTryAgain: Boolean = false) :
    BaseItem<GenericErrorItem.ItemData, GenericErrorViewHolder>(
        ItemData(
            error,
            showTryAgain
        )
    ) {

    data class ItemData(val error: String, val showTryAgain: Boolean) : Serializable

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): GenericErrorViewHolder {
        return GenericErrorViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: GenericErrorViewHolder, itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(item, itemAdapterListener)
    }
}
