/*
 * Binds a row whose item holds a Boolean, shown as text; a tap asks the adapter's listener to flip
 * that value.
 */
package au.com.valrevan.banking.trip.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.AddSecondaryHolderToTripItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class AddSecondaryHolderToTripViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<AddSecondaryHolderToTripItem>(inflater, R.layout.item_trip_add_secondary_holder, parent) {

    val mTxtView by lazy {
        itemView.findViewById<TextView>(R.id.txt)
    }

    fun setContent(item: AddSecondaryHolderToTripItem, itemAdapterListener: ItemAdapterListener) {
        mTxtView.text = item.item.toString()
        // The negated value goes out only if the listener is a ToggleListener, and item.item is
        // left unchanged, so the text updates only on a later bind; for example, true sends
        // onToggle(false).
        itemView.setOnClickListener {
            itemAdapterListener.get().let {
                if (it is ToggleListener) {
                    it.onToggle(!item.item)
                }
            }
        }
    }

    interface ToggleListener {
        fun onToggle(checked: Boolean)
    }
}
