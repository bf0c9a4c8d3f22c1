/*
 * Binds a subtitle row in the credit limit decrease list by showing the item's value in its single
 * text view.
 */
package au.com.valrevan.cld.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.cld.view.item.SubTitleItem
import app.recycler.BaseViewHolder

class SubTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<SubTitleItem>(inflater, R.layout.list_item_cld_subtitle, parent) {

    /**
     * The view is looked up on first use rather than when the holder is constructed.
     */
    private val txtSuTitle: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txt_sub_title)
    }

    internal fun setContent(subtitleItem: SubTitleItem, itemAdapterListener: ItemAdapterListener) {
        txtSuTitle.setText(subtitleItem.item)
    }
}
