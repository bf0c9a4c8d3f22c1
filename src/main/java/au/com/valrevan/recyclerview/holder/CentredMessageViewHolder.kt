/*
 * Shows one centred line of text for a CentredMessageItem and reports taps on the whole row to the
 * adapter listener.
 */
package au.com.valrevan.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.item.CentredMessageItem
import res.R

class CentredMessageViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<CentredMessageItem>(
    inflater, R.layout.item_centred_message, parent
) {

    private val txtMessage: TextView by lazy {
        itemView.findViewById(R.id.txt_centred_message)
    }
    private val rootView: View by lazy {
        itemView.findViewById(R.id.root_view)
    }

    fun setContent(item: CentredMessageItem, itemAdapterListener: ItemAdapterListener) {
        txtMessage.text = item.message
        // The listener is looked up and the position read only when the row is tapped. A null
        // result from get() makes the tap do nothing, and a moved row still reports its current
        // position.
        rootView.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}
