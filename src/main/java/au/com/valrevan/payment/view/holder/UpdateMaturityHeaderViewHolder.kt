/*
 * Binds one header row: the text view is looked up once when the holder is created, and setContent
 * copies the item's item string into it.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.account.view.item.UpdateMaturityHeaderItem

/**
 * Shows the item's text.
 */
internal class UpdateMaturityHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<UpdateMaturityHeaderItem>(inflater, R.layout.item_update_maturity_header, parent) {

    val txt: TextView = itemView.findViewById(R.id.txt)

    fun setContent(item: UpdateMaturityHeaderItem) {
        txt.text = item.item
    }
}
