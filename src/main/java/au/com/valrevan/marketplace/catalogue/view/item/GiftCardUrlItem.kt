/*
 * A row holding one string, passed to BaseItem, which binding hands to GiftCardUrlViewHolder
 * together with the adapter listener.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.GiftCardUrlViewHolder

class GiftCardUrlItem(item: String)
    : BaseItem<String, GiftCardUrlViewHolder>(item) {
    companion object {
        const val ID: Long = 6487236487236
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): GiftCardUrlViewHolder {
        return GiftCardUrlViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: GiftCardUrlViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun getId(): Long {
        // The id is the fixed ID, the same for every instance whatever string it holds; equality
        // is whatever BaseItem defines, since none is overridden here.
        return ID
    }
}
