package au.com.valrevan.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

/**
 * [ItemListAdapter] is a generic adapter class where one can display different type of item objects
 * in the list.
 */
open class ItemListAdapter(
        itemCallback: DiffUtil.ItemCallback<BaseItem<*, *>> = BaseItemDiffCallback()
) : ListAdapter<BaseItem<*, *>, ViewHolder>(itemCallback) {

    /**
     * User click listener.
     */
    private var clickListener: OnItemClickDashboardItem? = null

    /**
     * Get the item listener.
     */
    private var itemAdapterListener: ItemAdapterListener = ItemAdapterListener { clickListener }

    /**
     * Function to find the similar items in the [items].
     *
     * @param itemType item type
     * @param items    the item may be in these [items]
     */
    private fun findSimilarItems(itemType: Int, items: List<BaseItem<*, *>>): BaseItem<*, *>? {
        // The first item in currentList with this type creates holders for every row of that type.
        val size = items.size
        for (i in 0 until size) {
            val item = items[i]
            if (item.itemType == itemType) {
                return item
            }
        }
        return null
    }

    override fun getItemViewType(position: Int): Int {
        return  currentList[position].itemType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val item = currentList[position] as BaseItem<*, ViewHolder>
        // Unlike ItemAdapter, no swipe offset is reset on bind.
        item.onBindViewHolder(holder, itemAdapterListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // currentList is the last list the differ applied, so a type only in a list still being
        // diffed is not yet found here.
        val items = currentList
        val item = findSimilarItems(viewType, items)
            ?: throw IllegalArgumentException("$viewType not handled")
        val layoutInflater = LayoutInflater.from(parent.context)
        return item.onCreateViewHolder(layoutInflater, parent)
    }

    /**
     * Implement special behaviours for some [au.com.valrevan.telrario.item.BaseItem] if needed.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Lets holders release resources once their view is recycled.
        if (holder is Recyclable) {
            (holder as Recyclable).onViewRecycled()
        }
    }

    fun removeOnItemClickListener() {
        // itemAdapterListener reads clickListener at call time, so bound holders see null from now
        // on.
        this.clickListener = null
    }

    fun setOnItemClickListener(clickListener: OnItemClickDashboardItem?) {
        this.clickListener = clickListener
    }

}
