/*
 * Shows a purchase result row whose base item is the message string, while isSuccess marks whether
 * it reports success. It uses one fixed id, binds the holder without the adapter listener, and
 * adds isSuccess to the base equality and hash.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.PurchaseStatusViewHolder

class PurchaseStatusItem(
    successMessage: String,
    val isSuccess: Boolean
) : BaseItem<String, PurchaseStatusViewHolder>(
    successMessage
) {

    /**
     * Success and failure rows share this one id and are told apart only through isSuccess in
     * equals.
     */
    override fun getId(): Long = ID

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PurchaseStatusViewHolder =
        PurchaseStatusViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: PurchaseStatusViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseStatusItem) return false
        if (!super.equals(other)) return false

        if (isSuccess != other.isSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isSuccess.hashCode()
        return result
    }

    companion object {
        const val ID = 9847239487293847
    }
}
