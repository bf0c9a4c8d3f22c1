/*
 * Wraps a Supplier as a list row for the BaseItem adapter, adding a discount flag and a width that
 * SupplierViewHolder reads from the item itself. Creating and binding the row just hand off to the
 * holder, so the item's own rules sit in its identity and equality.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.SupplierViewHolder
import au.com.valrevan.repository.marketplace.model.Supplier

class SupplierItem(supplier: Supplier,
    val showDiscount: Boolean = true,
    val itemWidth: Int = 0): BaseItem<Supplier, SupplierViewHolder>(supplier) {

    /**
     * The id is the held item's hash widened to Long, so it stays in Int range and ignores
     * showDiscount and itemWidth; two rows that differ only in those share an id but are not
     * equal.
     */
    override fun getId() = getItem().hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SupplierViewHolder {
        return SupplierViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: SupplierViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupplierItem) return false
        if (!super.equals(other)) return false

        if (showDiscount != other.showDiscount) return false
        if (itemWidth != other.itemWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + showDiscount.hashCode()
        result = 31 * result + itemWidth
        return result
    }
}
