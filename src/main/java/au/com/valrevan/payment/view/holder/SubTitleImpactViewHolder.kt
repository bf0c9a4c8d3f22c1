/*
 * Writes a SubTitleImpactItem's text into a single text view and optionally sets the row's
 * background colour.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.account.view.item.SubTitleImpactItem

/**
 * Shows the item's text, on the item's background colour when it has one.
 */
internal class SubTitleImpactViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<SubTitleImpactItem>(inflater, R.layout.item_sub_title_impact, parent) {

    val txt: TextView = itemView.findViewById(R.id.txt)

    fun setContent(item: SubTitleImpactItem) {
        txt.text = item.item
        // ContextCompat resolves the colour resource through the row's context; when colorRes is
        // null, the background stays as it was.
        item.colorRes?.let { itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, it)) }
    }
}
