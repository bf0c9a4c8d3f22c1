/*
 * Represents the purchase-type tab state as a row. Its base item is a constant string, and its
 * real content lives in the mutable data field. The holder is bound with this item and the adapter
 * listener, and equality compares data on top of the base check.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.PurchaseTypeTabViewHolder

class PurchaseTypeTabItem(
    data: PurchaseTypeTabData
) : BaseItem<String, PurchaseTypeTabViewHolder>(
    "PurchaseTypeTabItem"
) {

    var data: PurchaseTypeTabData = data

    /**
     * item is always "PurchaseTypeTabItem", so every instance returns that string's hash as its
     * id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PurchaseTypeTabViewHolder =
        PurchaseTypeTabViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: PurchaseTypeTabViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseTypeTabItem) return false
        if (!super.equals(other)) return false

        // The id never changes, so replacing data with different flags yields items that share an
        // id but are not equal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    /**
     * As a data class it compares all three booleans for equality. Its toString prints a "Data("
     * prefix instead of the class name.
     */
    data class PurchaseTypeTabData(
        val canPurchase: Boolean,
        val canRedeem: Boolean,
        val useCashTabSelected: Boolean
    ) {
        override fun toString(): String =
            "Data(canPurchase=$canPurchase, canRedeem=$canRedeem, useCashTabSelected=$useCashTabSelected)"
    }
}
