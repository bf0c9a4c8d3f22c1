/*
 * Shows the text of a disclaimer item in one text view; the adapter listener is not used, so the
 * row reacts to no taps.
 */
package au.com.valrevan.banking.offers.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.item.OfferDisclaimerItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder

class OfferDisclaimerViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<OfferDisclaimerItem>(inflater, R.layout.list_item_offer_disclaimer, parent) {

    private val txtDisclaimer: TextView = itemView.findViewById(R.id.txt_disclaimer)

    fun setContent(item: OfferDisclaimerItem, itemAdapterListener: ItemAdapterListener) {
        // item.item is the disclaimer text itself.
        txtDisclaimer.text = item.item
    }
}
