/*
 * A placeholder row for a catalogue error: TAG is its item, ErrorCatalogueViewHolder is created
 * for it, nothing is bound, and its id is a constant.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.ErrorCatalogueViewHolder

class ErrorCatalogueItem : BaseItem<String, ErrorCatalogueViewHolder>(
    TAG
) {
    companion object {
        const val TAG: String = "ErrorCatalogueItem"
        const val ID: Long = 5938475934875
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ErrorCatalogueViewHolder {
        return ErrorCatalogueViewHolder(layoutInflater, parent)
    }

    /**
     * Binding sets nothing and ignores the listener, so the row's content comes from the holder's
     * creation alone.
     */
    override fun onBindViewHolder(
        holder: ErrorCatalogueViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {

    }

    override fun getId(): Long {
        // Returns the fixed ID, so every instance has the same id.
        return ID
    }
}
