/*
 * Builds an OfferJointHolderData from a holder id, name and selection flag and shows it as a list
 * row. The view holder is created per row and given this item and the adapter listener on bind.
 */
package au.com.valrevan.banking.offers.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.offers.view.holder.OfferJointHolderViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class OfferJointHolderItem(id: String,
                           name: String,
                           selected: Boolean) :
        BaseItem<OfferJointHolderItem.OfferJointHolderData, OfferJointHolderViewHolder>(
                OfferJointHolderItem.OfferJointHolderData(holderId = id, holderName = name, selected = selected)
        ) {
    /**
     * Only holderId feeds the id, so toggling selected or renaming keeps the id, while the data
     * class equality still changes.
     */
    override fun getId(): Long = item.holderId.hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): OfferJointHolderViewHolder {
        return OfferJointHolderViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: OfferJointHolderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * Data class equality covers all three fields, and Serializable lets it go through Java
     * serialization.
     */
    data class OfferJointHolderData(
            val holderId: String,
            val holderName: String,
            val selected: Boolean
    ) : Serializable {
        override fun toString(): String {
            // Replaces the generated text, using the short labels id and name.
            return "ItemData(id=$holderId, name=$holderName, selected=$selected)"
        }
    }
}
