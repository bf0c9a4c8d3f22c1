/*
 * Describes the title row of a payee payment list as an adapter item holding the target payee, an
 * optional EFT code and flags for the CRN and EFT edit buttons. onCreateViewHolder builds a
 * PayeePaymentTitleViewHolder, and onBindViewHolder then hands the whole item and the listener to
 * that holder, which reads the fields itself.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.PayeePaymentTitleViewHolder

import com.valrevan.service.api.payee.model.PayeeDto

/**
 * The two edit-button flags are var, and equals and hashCode both read them, so changing one after
 * construction changes this item's equality and hash.
 */
class PayeePaymentTitleItem(val toPayee: PayeeDto, val eftCode: String?, val requiresEftCode: Boolean = false, var showCrnEditButton: Boolean = false, var showEftEditButton: Boolean = false) :
    BaseItem<String, PayeePaymentTitleViewHolder>(KEY) {
    companion object {
        const val KEY = "PayeePaymentTitleItem"
    }

    override fun getId(): Long {
        return item.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: PayeePaymentTitleViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PayeePaymentTitleViewHolder {
        return PayeePaymentTitleViewHolder(layoutInflater, parent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayeePaymentTitleItem) return false
        if (!super.equals(other)) return false

        if (toPayee != other.toPayee) return false
        if (eftCode != other.eftCode) return false
        if (showCrnEditButton != other.showCrnEditButton) return false
        if (showEftEditButton != other.showEftEditButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + toPayee.hashCode()
        // A null eftCode adds 0 here, and in equals it matches only another null eftCode.
        result = 31 * result + (eftCode?.hashCode() ?: 0)
        result = 31 * result + showCrnEditButton.hashCode()
        result = 31 * result + showEftEditButton.hashCode()
        return result
    }
}
