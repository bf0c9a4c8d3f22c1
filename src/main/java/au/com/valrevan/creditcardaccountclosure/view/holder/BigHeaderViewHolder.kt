/*
 * Shows a large header row whose text is the item's own value.
 */
package au.com.valrevan.creditcardaccountclosure.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.creditcardaccountclosure.view.item.BigHeaderItem
import app.recycler.BaseViewHolder

/**
 * Holder class for [BigHeaderItem]
 */
class BigHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<BigHeaderItem>(inflater, R.layout.list_item_big_header, parent) {

    /**
     * lazy delays findViewById until the first setContent call, then keeps the found view for
     * every later bind of this holder.
     */
    private val txtHeader: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_header) }

    internal fun setContent(headerItem: BigHeaderItem) {
        txtHeader.text = headerItem.item
    }

}
