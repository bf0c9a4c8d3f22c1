/*
 * An input row for an amount: it carries a hint and a mutable BigDecimal, and on bind it hands
 * itself plus the adapter listener to EnterAmountPurchaseViewHolder.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.EnterAmountPurchaseViewHolder

import java.math.BigDecimal

/**
 * text is a nullable var, so it can be cleared or replaced after creation; it takes no part in
 * equals, hashCode or getId.
 */
class EnterAmountPurchaseItem(val hint: String,
                              var text: BigDecimal?
) : BaseItem<String, EnterAmountPurchaseViewHolder>(
    "EnterAmountPurchaseItem"
) {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EnterAmountPurchaseViewHolder {
        return EnterAmountPurchaseViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: EnterAmountPurchaseViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun getId(): Long {
        // The id comes from the class name only, so every instance shares it regardless of hint or
        // amount.
        return EnterAmountPurchaseItem::class.java.simpleName.hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnterAmountPurchaseItem) return false
        if (!super.equals(other)) return false

        // Beyond BaseItem's check, equality looks only at hint, so two items that differ only in
        // text compare equal.
        if (hint != other.hint) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + hint.hashCode()
    }
}
