/*
 * A fixed divider row from list_item_offer_divider; it binds no data and handles no taps.
 */
package au.com.valrevan.banking.offers.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.item.OfferDividerItem
import app.recycler.BaseViewHolder

class OfferDividerViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<OfferDividerItem>(inflater, R.layout.list_item_offer_divider, parent)
