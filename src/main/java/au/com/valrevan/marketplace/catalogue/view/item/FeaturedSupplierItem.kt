/*
 * Shows a Supplier as a featured row with a showDiscount flag that defaults to true; the supplier
 * goes to BaseItem, and binding passes this item and the adapter listener to
 * FeaturedSupplierViewHolder.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.FeaturedSupplierViewHolder
import au.com.valrevan.repository.marketplace.model.Supplier

class FeaturedSupplierItem(
    supplier: Supplier,
    val showDiscount: Boolean = true)
    : BaseItem<Supplier, FeaturedSupplierViewHolder>(supplier) {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): FeaturedSupplierViewHolder {
        return FeaturedSupplierViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: FeaturedSupplierViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun getId(): Long {
        // The id is the supplier's own hashCode, so it follows however Supplier defines hashCode;
        // showDiscount does not affect it.
        return item.hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturedSupplierItem) return false
        if (!super.equals(other)) return false

        // The same supplier with a different showDiscount compares unequal, so toggling the flag
        // yields an unequal item under an unchanged id.
        if (showDiscount != other.showDiscount) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + showDiscount.hashCode()
    }
}
