/*
 * Shows a savings summary row from a single text, and hands this item and the adapter listener to
 * TotalSavingsViewHolder on bind.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.TotalSavingsViewHolder

class TotalSavingsItem(savingsText: String): BaseItem<String, TotalSavingsViewHolder>(savingsText) {

    override fun getId() = ID

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TotalSavingsViewHolder {
        return TotalSavingsViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: TotalSavingsViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    companion object {
        /**
         * A fixed id shared by every instance whatever the savings text; it is public, so code
         * outside the class can reach it.
         */
        const val ID: Long = 92837498237
        const val TAG = "TotalSavingsItem"
    }
}
