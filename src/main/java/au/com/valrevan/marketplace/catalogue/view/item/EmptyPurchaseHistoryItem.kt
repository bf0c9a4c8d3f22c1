/*
 * A placeholder row for an empty purchase history: TAG is its item, EmptyPurchaseHistoryViewHolder
 * is created for it, nothing is bound, and its id is a constant.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.EmptyPurchaseHistoryViewHolder

class EmptyPurchaseHistoryItem : BaseItem<String, EmptyPurchaseHistoryViewHolder>(
    TAG
) {
    companion object {
        const val TAG: String = "EmptyPurchaseHistoryItem"
        const val ID: Long = 648736487264
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyPurchaseHistoryViewHolder {
        return EmptyPurchaseHistoryViewHolder(layoutInflater, parent)
    }

    /**
     * Binding sets nothing, and the adapter listener is ignored, so the row's content depends only
     * on the holder's creation.
     */
    override fun onBindViewHolder(
        holder: EmptyPurchaseHistoryViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {

    }

    override fun getId(): Long {
        // Returns the fixed ID, so every instance has the same id.
        return ID
    }



}
