/*
 * Models a labelled payment detail row with a key and up to two value lines. showCanEdit and
 * showLabel switch on the edit and label flags, which onBindViewHolder passes on: setContent
 * receives the text, the edit flag, the divider and the listener, and showLabelIcon then receives
 * the label flag. Neither flag can be turned off again, so both must be set before the adapter
 * binds.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.PaymentKeyValueViewHolder

class PaymentKeyValueItem(private val mKey: String, private val mValueLine1: String?, private val mValueLine2: String?, private val showDivider: Boolean) :
    BaseItem<String, PaymentKeyValueViewHolder>(PaymentKeyValueItem::class.java.simpleName) {

    private var mCanEdit: Boolean = false
    private var mShowLabel: Boolean = false

    override fun getId(): Long {
        // The id joins the class name and mKey, so key "Reference" hashes the string
        // "PaymentKeyValueItemReference"; rows with different keys get different ids unless their
        // hashes collide.
        return (PaymentKeyValueItem::class.java.simpleName + mKey).hashCode().toLong()
    }

    fun showCanEdit() {
        mCanEdit = true
    }

    fun showLabel() {
        mShowLabel = true
    }

    override fun onBindViewHolder(holder: PaymentKeyValueViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(mKey, mValueLine1, mValueLine2, mCanEdit, showDivider, itemAdapterListener)
        holder.showLabelIcon(mShowLabel)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PaymentKeyValueViewHolder {
        return PaymentKeyValueViewHolder(layoutInflater, parent)
    }

    /**
     * Null value lines compare equal to each other, and because the flags are compared too,
     * calling showCanEdit or showLabel changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentKeyValueItem) return false
        if (!super.equals(other)) return false

        if (mKey != other.mKey) return false
        if (mValueLine1 != other.mValueLine1) return false
        if (mValueLine2 != other.mValueLine2) return false
        if (showDivider != other.showDivider) return false
        if (mCanEdit != other.mCanEdit) return false
        if (mShowLabel != other.mShowLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mKey.hashCode()
        result = 31 * result + (mValueLine1?.hashCode() ?: 0)
        result = 31 * result + (mValueLine2?.hashCode() ?: 0)
        result = 31 * result + showDivider.hashCode()
        result = 31 * result + mCanEdit.hashCode()
        result = 31 * result + mShowLabel.hashCode()
        return result
    }
}
