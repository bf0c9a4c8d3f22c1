/*
 * Sizes a blank spacer view to the height carried by an EmptyHeaderItem, spanning the full width.
 */
package au.com.valrevan.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import res.R

class EmptyHeaderViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<EmptyHeaderItem>(
    inflater, R.layout.item_empty_header, parent
) {

    private val mView: View by lazy {
        itemView.findViewById(R.id.empty_header_view)
    }

    fun setContent(emptyHeaderItem: EmptyHeaderItem) {
        // The item must be a Number or the cast throws. Fractional values are truncated, so 12.9
        // becomes a height of 12 pixels.
        val height: Int = (emptyHeaderItem.item as Number).toInt()
        mView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }
}
