/*
 * Shows a grey section title whose text comes from the string resource held by GreyTitleItem.
 */
package au.com.valrevan.appsetup.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.appsetup.view.item.GreyTitleItem
import app.recycler.BaseViewHolder

class GreyTitleViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<GreyTitleItem>(inflater, R.layout.list_item_grey_title, parent) {

    /**
     * The item is a string resource id, resolved against the row's resources and looked up with
     * findViewById on every bind.
     */
    fun setContent(titleItem: GreyTitleItem) {
        itemView.findViewById<TextView>(R.id.txt_title).text = itemView.resources.getString(titleItem.item)
    }
}
