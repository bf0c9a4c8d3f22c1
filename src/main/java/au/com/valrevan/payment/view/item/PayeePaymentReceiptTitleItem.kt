/*
 * A receipt title row. Every instance carries the same constant payload string, so instances
 * differ only in the payee, the success and pending flags and the optional eft text. All four of
 * these feed equals and hashCode and are passed one by one to the holder on bind.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.PayeePaymentReceiptTitleViewHolder
import com.valrevan.service.api.payee.model.PayeeDto

class PayeePaymentReceiptTitleItem(val toPayee: PayeeDto,
                                   private val mIsSuccessful: Boolean,
                                   private val mIsPaymentPending: Boolean,
                                   private val eft: String?) : BaseItem<String, PayeePaymentReceiptTitleViewHolder>("PayeePaymentTitleItem") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayeePaymentReceiptTitleItem) return false
        if (!super.equals(other)) return false

        if (toPayee != other.toPayee) return false
        if (mIsSuccessful != other.mIsSuccessful) return false
        if (mIsPaymentPending != other.mIsPaymentPending) return false
        if (eft != other.eft) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + toPayee.hashCode()
        result = 31 * result + mIsSuccessful.hashCode()
        result = 31 * result + mIsPaymentPending.hashCode()
        // A null eft contributes 0 to the hash.
        result = 31 * result + (eft?.hashCode() ?: 0)
        return result
    }

    /**
     * The payload never varies, so every instance gets the same id, hashed from
     * "PayeePaymentReceiptTitleItem" joined to "PayeePaymentTitleItem"; a change of content shows
     * only in equals and hashCode.
     */
    override fun getId(): Long = (javaClass.simpleName + item.toString()).hashCode().toLong()

    override fun onBindViewHolder(holder: PayeePaymentReceiptTitleViewHolder,
                                  itemAdapterListener: ItemAdapterListener) {
        // The adapter listener is not passed on to the holder.
        holder.setContent(toPayee, mIsSuccessful, mIsPaymentPending, eft)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): PayeePaymentReceiptTitleViewHolder {
        return PayeePaymentReceiptTitleViewHolder(layoutInflater, parent)
    }
}
