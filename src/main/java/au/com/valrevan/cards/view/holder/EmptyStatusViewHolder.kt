/*
 * Fills a list row from list_item_empty_status with a header and body text, reaching its views
 * through a WarningBinding bound to the inflated row.
 */
package au.com.valrevan.cards.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.cards.R
import au.com.valrevan.cards.view.item.EmptyStatusItem
import cards.binding.WarningBinding
import app.recycler.BaseViewHolder

class EmptyStatusViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<EmptyStatusItem>(inflater, R.layout.list_item_empty_status, parent) {

    private val binding = WarningBinding.bind(itemView)

    /**
     * Both texts are set on every bind, so a recycled row never keeps text from an earlier item.
     */
    fun setContent(emptyStatusItem: EmptyStatusItem) {
        binding.headerText.setText(emptyStatusItem.item.header)
        binding.bodyText.setText(emptyStatusItem.item.body)
    }
}
