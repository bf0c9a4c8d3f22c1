/*
 * Holds a product URL string as the row data and leaves inflation and binding to
 * SupplierImageViewHolder, which also receives the adapter listener.
 */
package au.com.valrevan.mfa.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.viewholder.SupplierImageViewHolder

/**
 * RecyclerView item which shows a product image
 */
class SupplierImageItem(productUrl: String) :
    BaseItem<String, SupplierImageViewHolder>(productUrl) {

    override fun getId(): Long {
        // The id is the URL's hash, so two items with the same URL share an id.
        return item.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: SupplierImageViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SupplierImageViewHolder {
        return SupplierImageViewHolder(layoutInflater, parent);
    }
}
