/*
 * Binds a category row that shows the store count and, when tapped, passes the category to the
 * effective listener if it is a TextView2. The effective listener comes from a helper that unwraps
 * an ItemAdapterSource to the listener it holds.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.marketplace.catalogue.view.item.SeeMoreCategoryItem
import app.listener.ItemAdapterSource
import marketplaceview.TextView2
import app.recycler.BaseViewHolder

class SeeMoreCategoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SeeMoreCategoryItem>(
        inflater, R.layout.list_item_marketplace_see_more_category, parent) {

    private val stores: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_stores) }

    // Resolves the listener that a wrapping source forwards to
    private fun ItemAdapterListener.getEffectiveListener(): OnItemClickDashboardItem? {
        val item = get()
        // An ItemAdapterSource with no inner listener yields null. Any other value, including
        // null, is returned as it is.
        return if (item is ItemAdapterSource) item.getItemListener()?.get() else item
    }

    internal fun setContent(seeMoreCategoryItem: SeeMoreCategoryItem,
                            itemAdapterListener: ItemAdapterListener) {

        stores.text = seeMoreCategoryItem.numOfStores

        itemView.setOnClickListener {
            (itemAdapterListener.getEffectiveListener() as? TextView2)?.showText(seeMoreCategoryItem.category)
        }
    }
}
