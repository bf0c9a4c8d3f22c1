/*
 * Represents a "see more" row for one category. It holds the store count text as its base item and
 * the category name alongside it. Binding passes the item and adapter listener, and equality adds
 * both strings to the base check.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.SeeMoreCategoryViewHolder

class SeeMoreCategoryItem(
    val numOfStores: String,
    val category: String
) : BaseItem<String, SeeMoreCategoryViewHolder>(
    numOfStores
) {
    /**
     * Hashes TAG + count + category with no separator; for example, "12" and "Food" give
     * "SeeMoreCategoryItem12Food". Count "1" with category "2Food" builds the same string and so
     * the same id. Any change to the count also changes the id.
     */
    override fun getId(): Long = (TAG + item + category).hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SeeMoreCategoryViewHolder =
        SeeMoreCategoryViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: SeeMoreCategoryViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeeMoreCategoryItem) return false
        if (!super.equals(other)) return false

        if (numOfStores != other.numOfStores) return false
        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + numOfStores.hashCode()
        result = 31 * result + category.hashCode()
        return result
    }

    companion object {
        const val TAG = "SeeMoreCategoryItem"
    }
}
