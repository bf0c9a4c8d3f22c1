/*
 * Shows one payment receipt as a list item. Content carries the amount, the flags and mostly
 * nullable receipt fields. The holder is bound to the item itself rather than to its content.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.PaymentReceiptViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class PaymentReceiptItem(content: Content) : BaseItem<PaymentReceiptItem.Content, PaymentReceiptViewHolder>(content) {

    /**
     * The id comes from itemType alone and ignores the content, so receipt items with the same
     * itemType share an id.
     */
    override fun getId() = itemType.toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PaymentReceiptViewHolder =
        PaymentReceiptViewHolder(layoutInflater, parent)

    /**
     * Passes this item, not just its Content, together with the adapter listener.
     */
    override fun onBindViewHolder(holder: PaymentReceiptViewHolder, itemAdapterListener: ItemAdapterListener) =
        holder.setContent(this, itemAdapterListener)

    /**
     * Returns a new, non-null Any on every call, whatever newItem holds.
     */
    override fun getChangePayload(newItem: BaseItem<*, *>): Any? = Any()

    /**
     * amount is the only required string field; every other text field may be null.
     */
    data class Content(
        val amount: String,
        val isDualAuth: Boolean,
        val description: String?,
        val endToEndId: String?,
        val fromAccountName: String?,
        val fromAccountNumber: String?,
        val toAccountName: String?,
        val toAccountNumber: String?,
        val eft: String?,
        val paymentFrequency: String?,
        val payingWhen: String?,
        val arrivingWhen: String?,
        val untilWhen: String?,
        val paymentType: String?,
        val receiptNumber: String?,
        val showAuthenticatorCard: Boolean
    ) : Serializable
}
