/*
 * Wraps an OfferDisclaimer as a list row, creating an OfferTncViewHolder and binding this item and
 * the adapter listener to it.
 */
package au.com.valrevan.banking.offers.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.offers.view.holder.OfferTncViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.disclaimer.model.OfferDisclaimer

class OfferTncItem(offerDisclaimer: OfferDisclaimer) : BaseItem<OfferDisclaimer, OfferTncViewHolder>(offerDisclaimer) {
    /**
     * The disclaimer's own hash code widened to Long, so disclaimers with equal hash codes share
     * an id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): OfferTncViewHolder {
        return OfferTncViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: OfferTncViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}
