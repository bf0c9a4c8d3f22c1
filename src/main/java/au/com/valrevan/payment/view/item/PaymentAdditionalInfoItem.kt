/*
 * Represents an on/off row of additional payment information, identified by an Int key and holding
 * a mutable isOn state. onBindViewHolder passes the item itself to
 * PaymentAdditionalInfoViewHolder, which reads key and isOn.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.PaymentAdditionalInfoViewHolder

/**
 * isOn is var and takes part in equals and hashCode, so toggling it changes equality and hash; for
 * example, key 3 with isOn true hashes as 31 * (31 * superHash + 3) + 1231.
 */
class PaymentAdditionalInfoItem(val key: Int, var isOn: Boolean) : BaseItem<String, PaymentAdditionalInfoViewHolder>("PaymentAdditionalInfoItem") {

    override fun getId(): Long {
        return PaymentAdditionalInfoItem::class.java.simpleName.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: PaymentAdditionalInfoViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PaymentAdditionalInfoViewHolder {
        return PaymentAdditionalInfoViewHolder(layoutInflater, parent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentAdditionalInfoItem) return false
        if (!super.equals(other)) return false

        if (key != other.key) return false
        if (isOn != other.isOn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + key
        result = 31 * result + isOn.hashCode()
        return result
    }
}
