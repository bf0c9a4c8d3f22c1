/*
 * Binds a category row showing its name and subtitle, and turns a tap into a search for that name.
 * The listener is resolved at tap time. getEffectiveListener unwraps an ItemAdapterSource to its
 * inner item listener, and the search fires only if the result is a SearchTermListener; otherwise
 * the tap does nothing.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.listener.ItemAdapterSource
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.marketplace.catalogue.view.item.CategoryItem
import marketplaceview.SearchTermListener

class CategoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CategoryItem>(inflater, R.layout.list_item_marketplace_category, parent) {

    private val categoryName by lazy { itemView.findViewById<TextView>(R.id.txt_category) }
    private val stores by lazy { itemView.findViewById<TextView>(R.id.txt_stores) }

    internal fun setContent(categoryItem: CategoryItem, itemAdapterListener: ItemAdapterListener) {
        categoryName.text = categoryItem.item
        stores.text = categoryItem.subTitle

        itemView.setOnClickListener {
            val listener = getEffectiveListener(itemAdapterListener)
            (listener as? SearchTermListener)?.onSearchTermChanged(categoryItem.item)
        }
    }

    /**
     * Returns null when the outer reference, or an ItemAdapterSource's inner one, yields nothing.
     */
    private fun getEffectiveListener(listener: ItemAdapterListener): OnItemClickDashboardItem? {
        val itemListener = listener.get()
        if (itemListener is ItemAdapterSource) {
            return itemListener.getItemListener()?.get()
        }
        return itemListener
    }
}
