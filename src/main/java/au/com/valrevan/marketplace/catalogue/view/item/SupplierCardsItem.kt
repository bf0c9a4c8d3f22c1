/*
 * Carries the supplier card state as one row. The base item is the constant "SupplierProductItem",
 * and the content sits in the mutable data field. The holder receives this item and the adapter
 * listener, and equality compares data after the base check.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.SupplierCardsViewHolder
import au.com.valrevan.repository.marketplace.model.SupplierProduct

class SupplierCardsItem(
    data: SupplierCardsData
) : BaseItem<String, SupplierCardsViewHolder>(
    "SupplierProductItem"
) {

    var data: SupplierCardsData = data

    /**
     * item never varies, so all instances share one id, while equals still separates them by data.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SupplierCardsViewHolder =
        SupplierCardsViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: SupplierCardsViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupplierCardsItem) return false
        if (!super.equals(other)) return false
        // Compares every field of data, with supplierProducts checked element by element through
        // SupplierProduct's own equals.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    /**
     * toString uses a "Data(" prefix, the same one PurchaseTypeTabData prints, so the logged text
     * does not name the type that produced it.
     */
    data class SupplierCardsData(
        val supplierProducts: List<SupplierProduct>,
        val selectedSupplier: SupplierProduct,
        val canPurchase: Boolean,
        val canRedeem: Boolean,
        val customerDiscount: Float,
    ) {
        override fun toString(): String =
            "Data(supplierProducts=$supplierProducts, selectedSupplier=$selectedSupplier, canPurchase=$canPurchase, canRedeem=$canRedeem, customerDiscount=$customerDiscount)"
    }
}
