/*
 * Wraps an offer Feature as a list row, creating an OfferFeatureViewHolder and binding this item
 * and the adapter listener to it.
 */
package au.com.valrevan.banking.offers.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.offers.view.holder.OfferFeatureViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.offers.model.Feature

/**
 * this is the view item for showing an offer feature
 */
class OfferFeatureItem(feature: Feature) : BaseItem<Feature, OfferFeatureViewHolder>(feature) {

    /**
     * The id is the Feature's own hash code widened to Long, so features with equal hash codes
     * share an id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): OfferFeatureViewHolder {
        return OfferFeatureViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: OfferFeatureViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}
