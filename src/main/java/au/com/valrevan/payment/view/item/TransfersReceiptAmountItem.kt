/*
 * Holds a receipt's amount, type and status flags for one list row. On bind it hands them to
 * TransfersReceiptAmountViewHolder.setContent, turning a null description into an empty string so
 * the holder hides that line. The holder picks the icon and shows a failed payment as an error
 * even when it is marked pending.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.payment.view.holder.TransfersReceiptAmountViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * Amount row of a transfer receipt: the amount, description and transfer type, with the status
 * icon of the payment (failed, pending approval or successful).
 */
class TransfersReceiptAmountItem(val amount: String, val description: String?, val type: String, val isSuccessful: Boolean, val isPending: Boolean) :
    BaseItem<String, TransfersReceiptAmountViewHolder>(TransfersReceiptAmountItem::class.java.simpleName) {

    /**
     * Shared by every instance: the hash of the class name, not of the content.
     */
    override fun getId(): Long = TransfersReceiptAmountItem::class.java.name.hashCode().toLong()

    override fun onBindViewHolder(holder: TransfersReceiptAmountViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(amount, description.orEmpty(), type, isSuccessful, isPending)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TransfersReceiptAmountViewHolder {
        return TransfersReceiptAmountViewHolder(layoutInflater, parent)
    }

    /**
     * Compares the raw description, so a null description and an empty one make unequal items
     * although both render with no description line.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransfersReceiptAmountItem) return false
        if (!super.equals(other)) return false
        return amount == other.amount && description == other.description && type == other.type &&
                isSuccessful == other.isSuccessful && isPending == other.isPending
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + isSuccessful.hashCode()
        result = 31 * result + isPending.hashCode()
        return result
    }
}
