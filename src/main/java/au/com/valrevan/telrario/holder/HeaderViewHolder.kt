/*
 * Shows a header item's text in one TextView. The view is looked up lazily on the first bind and
 * reused for later binds of the same holder.
 */
package au.com.valrevan.telrario.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.valrevan.telrario.item.HeaderItem
import core.R
import app.recycler.BaseViewHolder

class HeaderViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<HeaderItem>(inflater, R.layout.item_header, parent) {

    private val txtHeader: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_header) }

    internal fun setContent(headerItem: HeaderItem) {
        txtHeader.text = headerItem.item
    }
}
