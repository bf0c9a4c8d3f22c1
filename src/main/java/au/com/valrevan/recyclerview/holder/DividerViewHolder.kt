/*
 * Binds a divider row whose start and end margins come from dimension resources named in the item
 * data.
 */
package au.com.valrevan.recyclerview.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.valrevan.recyclerview.item.DividerItem
import au.com.valrevan.view.setMargins
import res.R

class DividerViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<DividerItem>(inflater, R.layout.item_divider, parent) {

    /**
     * A resource id of 0 means no margin resource and yields null instead of a lookup, since
     * getDimensionPixelSize throws for an id that does not exist.
     */
    private fun getDimenPixelSize(marginRes: Int) =
        if (marginRes != 0) itemView.resources.getDimensionPixelSize(marginRes)
        else null

    fun setContent(itemData: DividerItem.ItemData) {
        itemView.setMargins(
            start = getDimenPixelSize(itemData.marginStart),
            end = getDimenPixelSize(itemData.marginEnd)
        )
    }
}
