/*
 * Wraps a PaymentDetails record as a list item. The adapter asks onCreateViewHolder for a
 * BbPaymentDetailsItemViewHolder, then onBindViewHolder hands the whole item plus the adapter
 * listener to that holder, which reads the details from the item.
 */
package au.com.valrevan.mfa.view

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.viewholder.BbPaymentDetailsItemViewHolder
import java.io.Serializable
import java.math.BigDecimal

class BbPaymentDetailsItem constructor(paymentDetails: PaymentDetails) :
    BaseItem<BbPaymentDetailsItem.PaymentDetails, BbPaymentDetailsItemViewHolder>(paymentDetails) {

    override fun onBindViewHolder(
        holder: BbPaymentDetailsItemViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BbPaymentDetailsItemViewHolder {
        return BbPaymentDetailsItemViewHolder(layoutInflater, parent)
    }

    /**
     * The fields are mutable vars, and the generated equals and hashCode cover all eight of them.
     * Changing one after the record is stored in a hashed collection therefore changes its hash.
     */
    data class PaymentDetails(
        var title: String,
        var value: String,
        var isClickable: Boolean,
        var abaFileConsentId: String?,
        var bulkBPayConsentId: String?,
        var groupPaymentActivityId: String?,
        var ittPayeeDetails: List<Pair<String, String>>?,
        var bankCheques: List<Pair<String, BigDecimal>>?
    ) : Serializable
}
