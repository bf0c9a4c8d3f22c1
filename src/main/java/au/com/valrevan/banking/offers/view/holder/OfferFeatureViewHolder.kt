/*
 * Binds one offer feature row. The two TextViews are looked up lazily from the inflated
 * list_item_offer_feature layout the first time they are used, and setContent then copies the
 * item's title and description into them.
 */
package au.com.valrevan.banking.offers.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.item.OfferFeatureItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder

class OfferFeatureViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<OfferFeatureItem>(inflater, R.layout.list_item_offer_feature, parent) {

    private val txtFeatureValue: TextView by lazy {
        this.itemView.findViewById<TextView>(R.id.txt_feature_value)
    }

    private val txtFeatureDescription: TextView by lazy {
        this.itemView.findViewById<TextView>(R.id.txt_feature_description)
    }

    /**
     * Both texts are overwritten on every call, so a recycled row keeps nothing from the item it
     * showed before.
     */
    internal fun setContent(offerFeatureItem: OfferFeatureItem, itemAdapterListener: ItemAdapterListener) {
        txtFeatureValue.text = offerFeatureItem.item.title
        txtFeatureDescription.text = offerFeatureItem.item.description
    }
}
