package au.com.valrevan.accountv2.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.accountv2.view.viewholder.AssociatedCardViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.CardStatus
import databinding.AssociatedCardBinding
import java.io.Serializable

/**
 * Chain reaction item to display an associated card for an account.
 */
class AssociatedCardItem(
    itemData: ItemData
) : BaseItem<AssociatedCardItem.ItemData, AssociatedCardViewHolder>(itemData) {


    /**
     * [Serializable] Item Data
     */
    data class ItemData(
        val cardNumber: String,
        val cardResourceId: Int,
        val cardStatus: CardStatus?,
        val isUnlockingCard: Boolean
    ) : Serializable


    /**
     * Return a [Long] id to represent this [AssociatedCardItem]
     */
    override fun getId(): Long {
        // The id depends only on the card number, so a status or unlock change keeps the same row.
        return item.cardNumber.hashCode().toLong()
    }


    override fun getChangePayload(newItem: BaseItem<*, *>): Any? {
        if (newItem is AssociatedCardItem) {
            // True means card number and artwork are unchanged, and only cardStatus or
            // isUnlockingCard can differ. Any other case, including a different item type, gives
            // null.
            if (item.cardNumber == newItem.item.cardNumber &&
                item.cardResourceId == newItem.item.cardResourceId) {
                return true
            }
        }
        return null
    }


    /**
     * Called upon the creation of the [AssociatedCardViewHolder]
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
            : AssociatedCardViewHolder {

        // attachToParent is false because the list attaches the row view itself.
        val binding = AssociatedCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AssociatedCardViewHolder(binding)
    }


    /**
     * Called to update the UI of the [AssociatedCardViewHolder]
     */
    override fun onBindViewHolder(holder: AssociatedCardViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}
