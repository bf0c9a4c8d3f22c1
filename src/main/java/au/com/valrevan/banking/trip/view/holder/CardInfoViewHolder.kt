/*
 * Binds a plain text row by writing the item's text into the layout's one TextView, which is
 * looked up on first use and reused on every later bind.
 */
package au.com.valrevan.banking.trip.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.CardInformationItem

class CardInfoViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CardInformationItem>(inflater, R.layout.item_trip_card_info, parent) {

    val mTxtView by lazy {
        itemView.findViewById<TextView>(R.id.txt)
    }

    fun setContent(textItem: CardInformationItem) {
        mTxtView.text = textItem.item
    }
}
