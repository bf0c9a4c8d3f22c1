/*
 * Shows one subtitle string per row; setContent copies the item's text into the single text view
 * and keeps no other state.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.mfa.view.item.SubtitleLineItem
import resourceids.R

class SubtitleLineViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SubtitleLineItem>(inflater, R.layout.itemSubtitleLine, parent) {

    private val txtSubTitle: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txtSubTitle)
    }

    internal fun setContent(item: SubtitleLineItem) {
        txtSubTitle.text = item.item
    }
}
