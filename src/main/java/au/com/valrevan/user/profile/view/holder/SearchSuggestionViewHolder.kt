/*
 * Shows one search suggestion as a text row, dimming it when the item flags a PO box on a home
 * address and forwarding taps to the adapter listener with the row's position.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.SearchSuggestionItem
import res.R

/**
 * View holder for search suggestion
 */
class SearchSuggestionViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<SearchSuggestionItem>(inflater, R.layout.searchSuggestion, parent) {

    val mTxt: TextView = itemView.findViewById<TextView>(R.id.txt)

    /**
     * Set search suggestion content
     */
    fun setContent(
        item: SearchSuggestionItem,
        itemAdapterListener: ItemAdapterListener
    ) {
        mTxt.text = item.label
        // A flagged suggestion renders at 0.4 alpha; any other renders at full 1.0.
        mTxt.alpha = if (item.isPoBoxOnHomeAddress) OPACITY_PO_BOX else OPACITY_FULL
        itemView.setOnClickListener {
            // The position is read when the tap happens, not at bind time; if get() yields null,
            // the tap is dropped.
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }

    companion object {

        /**
         * Opacity of the item
         */
        const val OPACITY_FULL = 1f
        const val OPACITY_PO_BOX = 0.4f
    }
}
