/*
 * A key-value row: the payload is a tag string, key is an Int, value an optional string, and
 * canEdit a flag. Binding hands the whole item to PaymentCategoryTransactionViewHolder.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.transaction.view.holder.PaymentCategoryTransactionViewHolder

open class KeyValueTransparentItem(
        tag: String,
        val key: Int,
        val value: String?,
        val canEdit: Boolean) :
        BaseItem<String, PaymentCategoryTransactionViewHolder>(tag) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check accepts subclasses, so a subclass instance with the same tag, key, value
        // and flag compares equal unless that subclass overrides equals.
        if (other !is KeyValueTransparentItem) return false
        if (!super.equals(other)) return false

        if (key != other.key) return false
        if (value != other.value) return false
        if (canEdit != other.canEdit) return false

        return true
    }

    /**
     * Only the tag feeds the id, so rows with the same tag but different values share an id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The Int key is added as it is rather than through hashCode, and a null value contributes
        // 0.
        result = 31 * result + key
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + canEdit.hashCode()
        return result
    }

    override fun onBindViewHolder(holder: PaymentCategoryTransactionViewHolder,
                                  itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): PaymentCategoryTransactionViewHolder {
        return PaymentCategoryTransactionViewHolder(layoutInflater, parent)
    }


}
