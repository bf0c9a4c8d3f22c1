/*
 * Represents one category row: the title goes to BaseItem as its item, subTitle is kept here, and
 * binding hands this item plus the adapter listener to CategoryViewHolder.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.CategoryViewHolder

class CategoryItem(title: String,
                   val subTitle :String) : BaseItem<String, CategoryViewHolder>(
    title
) {
    companion object {
        const val TAG: String = "CategoryItem"
    }
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CategoryViewHolder {
        return CategoryViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun getId(): Long {
        // The id joins TAG, title and subtitle before hashing; for example, "CategoryItem" +
        // "Food" + "Bars" hashes the single string "CategoryItemFoodBars".
        return (TAG + item + subTitle).hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryItem) return false
        if (!super.equals(other)) return false

        // subTitle is compared only after BaseItem's equality passes, and hashCode folds it in the
        // same way so equal items keep equal hashes.
        if (subTitle != other.subTitle) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + subTitle.hashCode()
    }


}
