/*
 * Binds a title row. The title is always set, and the subtitle is shown only when it is non-empty.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.marketplace.R
import au.com.valrevan.marketplace.catalogue.view.item.TitleItem
import app.recycler.BaseViewHolder

class TitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<TitleItem>(
        inflater,
        R.layout.list_item_marketplace_title,
        parent
    ) {

    private val txtTitle: TextView by lazy {
        itemView.findViewById(R.id.txt_title) as TextView
    }

    private val txtSubTitle: TextView by lazy {
        itemView.findViewById(R.id.txt_sub_title) as TextView
    }

    internal fun setContent(titleItem: TitleItem) {
        txtTitle.text = titleItem.title

        // An empty subtitle is hidden with GONE, so it takes no layout space. Its previous text
        // stays in the view but is not seen.
        if (titleItem.subTitle.length > 0) {
            txtSubTitle.visibility = View.VISIBLE
            txtSubTitle.text = titleItem.subTitle
        } else {
            txtSubTitle.visibility = View.GONE
        }
    }
}
