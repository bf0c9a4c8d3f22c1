/*
 * Shows a title and a value text from a HeaderValueItem in a purchase row.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.HeaderValueItem

class HeaderValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<HeaderValueItem>(inflater, R.layout.list_item_purchase_header_value, parent) {

    /**
     * Both text views are found on first access and cached for the holder's lifetime, so each bind
     * only sets text.
     */
    private val txtTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    private val txtValue: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_value)  }

    internal fun setContent(headerValueItem: HeaderValueItem, itemAdapterListener: ItemAdapterListener) {

        // Both fields are overwritten on every bind, so a reused holder never shows stale text.
        txtTitle.text = headerValueItem.title
        txtValue.text = headerValueItem.value
    }

}
