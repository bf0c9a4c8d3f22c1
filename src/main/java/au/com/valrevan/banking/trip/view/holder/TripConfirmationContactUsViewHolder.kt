/*
 * Binds a TripConfirmationContactUsItem: its item string is parsed as HTML into the row's text
 * view, and a tap anywhere on the row is passed to the adapter listener's object if it implements
 * ContactUsListener.
 */
package au.com.valrevan.banking.trip.view.holder

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.TripConfirmationContactUsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder

class TripConfirmationContactUsViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<TripConfirmationContactUsItem>(inflater, R.layout.item_trip_confirmation_medium, parent) {

    val mTxtView: TextView by lazy { itemView.findViewById<TextView>(R.id.txt) }

    fun setContent(textItem: TripConfirmationContactUsItem, itemAdapterListener: ItemAdapterListener) {
        mTxtView.text = Html.fromHtml(textItem.item)

        itemView.setOnClickListener({
            (itemAdapterListener.get() as? ContactUsListener)?.onContactClicked()
            Unit
        })
    }

    interface ContactUsListener {

        fun onContactClicked()
    }
}
