/*
 * Wraps a list of other BaseItems as a single row, binding the wrapper and the adapter listener
 * into CategoryListViewHolder; the list is the item, and tag is kept beside it.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.CategoryListViewHolder

import java.util.ArrayList

class CategoryListItem(
    items: ArrayList<BaseItem<*, *>>,
    val tag: String
) :
    BaseItem<ArrayList<BaseItem<*, *>>, CategoryListViewHolder>(items) {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CategoryListViewHolder {
        return CategoryListViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: CategoryListViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun getId(): Long {
        // The id is the list's hashCode, which for ArrayList is built from its elements'
        // hashCodes. Changing the contents therefore changes the id, and two lists with equal
        // elements get the same id even under different tags.
        return item.hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryListItem) return false
        if (!super.equals(other)) return false

        // The tag separates wrappers over equal lists in equals and hashCode, though not in getId.
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + tag.hashCode()
    }


}
