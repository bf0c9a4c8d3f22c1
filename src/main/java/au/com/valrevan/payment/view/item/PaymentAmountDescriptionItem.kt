/*
 * Models a payment amount row with an optional description and divider, plus an edit-button flag
 * that showEditButton and hideEditButton toggle. onBindViewHolder forwards amount, description and
 * the flags to PaymentAmountDescriptionViewHolder, so the flag must be set before binding for the
 * holder to see it.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.PaymentAmountDescriptionViewHolder

class PaymentAmountDescriptionItem(val amount: String, val description: String? = null, val showDivider: Boolean = false) :
    BaseItem<String, PaymentAmountDescriptionViewHolder>("PaymentAmountDescriptionItem") {

    /**
     * Starts false, so the edit button stays hidden unless showEditButton is called.
     */
    private var mShowEditButton: Boolean = false

    override fun getId(): Long {
        // Hashes the fully qualified class name rather than the simple name, with nothing from the
        // instance, so every instance of this class returns the same id.
        return PaymentAmountDescriptionItem::class.java.name.hashCode().toLong()
    }

    fun hideEditButton() {
        mShowEditButton = false
    }

    fun showEditButton() {
        mShowEditButton = true
    }

    /**
     * setContent takes its arguments by position: amount, description, edit flag, divider, then
     * listener.
     */
    override fun onBindViewHolder(holderDescription: PaymentAmountDescriptionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holderDescription.setContent(amount, description, mShowEditButton, showDivider, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PaymentAmountDescriptionViewHolder {
        return PaymentAmountDescriptionViewHolder(layoutInflater, parent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentAmountDescriptionItem) return false
        if (!super.equals(other)) return false

        if (amount != other.amount) return false
        if (description != other.description) return false
        if (showDivider != other.showDivider) return false
        if (mShowEditButton != other.mShowEditButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + showDivider.hashCode()
        result = 31 * result + mShowEditButton.hashCode()
        return result
    }
}
