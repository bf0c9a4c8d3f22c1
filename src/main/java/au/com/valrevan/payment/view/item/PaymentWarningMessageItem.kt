/*
 * Shows a single warning message in a payment list. When binding, the holder receives only the
 * message text and is not given the listener.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.PaymentWarningMessageViewHolder

class PaymentWarningMessageItem(val message: String) : BaseItem<String, PaymentWarningMessageViewHolder>(PaymentWarningMessageItem::class.java.simpleName) {

    override fun getId(): Long {
        // The id combines the class name with the message, so identical messages give the same id;
        // apart from super, equals and hashCode also depend on message alone.
        return (PaymentWarningMessageItem::class.java.simpleName + message).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: PaymentWarningMessageViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(message)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PaymentWarningMessageViewHolder {
        return PaymentWarningMessageViewHolder(layoutInflater, parent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentWarningMessageItem) return false
        if (!super.equals(other)) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, with super hash h, the message "X" gives 31 * h + "X".hashCode(), which is
        // 31 * h + 88.
        result = 31 * result + message.hashCode()
        return result
    }
}
