/*
 * Shows the list_item_offer_tfn layout as it is; setContent sets no data, so the row looks the
 * same for every OfferTfnItem.
 */
package au.com.valrevan.banking.offers.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.item.OfferTfnItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder

class OfferTfnViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<OfferTfnItem>(inflater, R.layout.list_item_offer_tfn, parent) {
    internal fun setContent(offerTfnItem: OfferTfnItem, itemAdapterListener: ItemAdapterListener) {

    }
}
