/*
 * Binds a country-list index entry by writing the item's value into the single text view of the
 * item_trip_index layout.
 */
package au.com.valrevan.banking.trip.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.TripSelectCountryIndexItem
import app.recycler.BaseViewHolder

class TripSelectCountryIndexViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<TripSelectCountryIndexItem>(inflater, R.layout.item_trip_index, parent) {

    val mTxtView: TextView by lazy { itemView.findViewById<TextView>(R.id.txt) }

    fun setContent(textItem: TripSelectCountryIndexItem) {
        // Converting with toString lets the item hold any type; its string form is what gets
        // shown.
        mTxtView.text = textItem.item.toString()
    }
}
