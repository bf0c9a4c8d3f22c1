/*
 * Wraps a SupplierProduct as a list row with a cashback flag, and passes the whole item plus the
 * adapter listener to SupplierProductViewHolder when bound.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.SupplierProductViewHolder
import au.com.valrevan.repository.marketplace.model.SupplierProduct

class SupplierProductItem(product: SupplierProduct, val isCashback: Boolean): BaseItem<SupplierProduct,
        SupplierProductViewHolder>(product) {

    /**
     * Taken only from the held item's hash, so two rows for the same product with different
     * isCashback values share an id while equals still tells them apart.
     */
    override fun getId() = getItem().hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SupplierProductViewHolder {
        return SupplierProductViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: SupplierProductViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupplierProductItem) return false
        if (!super.equals(other)) return false

        if (isCashback != other.isCashback) return false

        return true
    }

    /**
     * Mixes isCashback into the parent hash with the usual 31 multiplier, which keeps hashCode in
     * step with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isCashback.hashCode()
        return result
    }
}
