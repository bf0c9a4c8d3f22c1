/*
 * Holds the single text view of an empty-state row and shows the item's text in it, with the
 * layout chosen by the caller.
 */
package au.com.valrevan.picker.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.valrevan.picker.view.item.EmptyItem
import app.recycler.BaseViewHolder
import res.R

class EmptyViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    layoutRes: Int = R.layout.item_empty
) : BaseViewHolder<EmptyItem>(inflater, layoutRes, parent) {

    /**
     * Every layout passed as layoutRes must contain a TextView with id txt, since setContent
     * writes into it.
     */
    private val txt = itemView.findViewById<TextView>(R.id.txt)

    fun setContent(item: EmptyItem) {
        txt.text = item.item
    }
}
