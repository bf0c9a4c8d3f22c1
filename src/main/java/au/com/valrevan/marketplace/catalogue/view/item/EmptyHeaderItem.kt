/*
 * A placeholder header row with no data of its own: it passes TAG as its item, creates
 * EmptyHeaderViewHolder, binds nothing, and reports a constant id.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.EmptyHeaderViewHolder

class EmptyHeaderItem() : BaseItem<String, EmptyHeaderViewHolder>(
    TAG
) {
    companion object {
        const val TAG: String = "EmptyHeaderItem"
        const val ID: Long = 49823749827
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyHeaderViewHolder {
        return EmptyHeaderViewHolder(layoutInflater, parent)
    }

    /**
     * Binding sets nothing, so what the row shows depends only on how the holder is created.
     */
    override fun onBindViewHolder(
        holder: EmptyHeaderViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {

    }

    override fun getId(): Long {
        // Returns the fixed ID, so every instance has the same id.
        return ID
    }




}
