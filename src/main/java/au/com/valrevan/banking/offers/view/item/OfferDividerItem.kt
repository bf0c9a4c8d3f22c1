/*
 * Wraps a tag string as a divider row, creating an OfferDividerViewHolder and binding nothing to
 * it.
 */
package au.com.valrevan.banking.offers.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.offers.view.holder.OfferDividerViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class OfferDividerItem(tag: String) : BaseItem<String, OfferDividerViewHolder>(tag) {

    /**
     * The id comes from the tag's hash code, so two dividers in one list need different tags to
     * get different ids.
     */
    override fun getId(): Long {
        return item.hashCode().toLong()
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): OfferDividerViewHolder {
        return OfferDividerViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: OfferDividerViewHolder, itemAdapterListener: ItemAdapterListener) {
        /**
         * No data must be binded to the holder
         */
    }
}
