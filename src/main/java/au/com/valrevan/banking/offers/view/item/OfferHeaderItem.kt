/*
 * Wraps a ProductOffer as the header row of the offers list, creating an OfferHeaderViewHolder and
 * binding this item and the adapter listener to it.
 */
package au.com.valrevan.banking.offers.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.offers.view.holder.OfferHeaderViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.offers.model.ProductOffer

/**
 * this is the view item for showing the product offer information
 */
class OfferHeaderItem(productOffer: ProductOffer) : BaseItem<ProductOffer, OfferHeaderViewHolder>(productOffer) {

    override fun getId(): Long {
        // Only productId feeds the id, so the id stays the same when other fields of the offer
        // change.
        return item.productId.hashCode() .toLong()
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): OfferHeaderViewHolder {
        return OfferHeaderViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: OfferHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}
