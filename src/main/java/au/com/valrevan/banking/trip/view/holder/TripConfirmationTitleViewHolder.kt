/*
 * Binds a TripConfirmationTitleItem by writing its item text, unchanged, into the single text view
 * of the title row layout.
 */
package au.com.valrevan.banking.trip.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.TripConfirmationTitleItem
import app.recycler.BaseViewHolder

class TripConfirmationTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<TripConfirmationTitleItem>(inflater, R.layout.item_trip_confirmation_title, parent) {

    /**
     * The lookup runs once, on first access, and the same view is reused on every later bind.
     */
    val mTxtView: TextView by lazy { itemView.findViewById<TextView>(R.id.txt) }

    fun setContent(textItem: TripConfirmationTitleItem) {
        mTxtView.text = textItem.item
    }
}
