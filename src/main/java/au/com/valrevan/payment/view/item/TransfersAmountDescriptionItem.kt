/*
 * Carries fixed transfer values for a list row. The adapter asks it to create a
 * TransfersAmountDescriptionViewHolder and then to bind it, and the bind passes the values, the
 * edit-button flag and the adapter listener to the holder's setContent. The flag is read only at
 * bind, so setEditButtonVisibility must be called before the bind to show.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.payment.view.holder.TransfersAmountDescriptionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * Amount, description and transfer type of a transfer; an empty type shows no type line. The
 * edit button starts hidden.
 */
class TransfersAmountDescriptionItem(val amount: String, val description: String, val type: String = "") :
    BaseItem<String, TransfersAmountDescriptionViewHolder>(TransfersAmountDescriptionItem::class.java.simpleName) {

    private var showEditButton: Boolean = false

    /**
     * Every instance returns the same id, the hash of the class name, so the id tells this item
     * type apart, not one transfer from another.
     */
    override fun getId(): Long = TransfersAmountDescriptionItem::class.java.name.hashCode().toLong()

    fun setEditButtonVisibility(visible: Boolean) {
        showEditButton = visible
    }

    override fun onBindViewHolder(holder: TransfersAmountDescriptionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(amount, description, type, showEditButton, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TransfersAmountDescriptionViewHolder {
        return TransfersAmountDescriptionViewHolder(layoutInflater, parent)
    }

    /**
     * Content equality includes the edit-button flag, so toggling the button makes two otherwise
     * equal items differ; hashCode mixes the same fields in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransfersAmountDescriptionItem) return false
        if (!super.equals(other)) return false
        return amount == other.amount && description == other.description && type == other.type &&
                showEditButton == other.showEditButton
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + showEditButton.hashCode()
        return result
    }
}
