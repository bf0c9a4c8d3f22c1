/*
 * Builds the footer row shown while more data loads, binding the item to a FooterLoadingViewHolder
 * without the adapter listener.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.transaction.view.holder.FooterLoadingViewHolder

/**
 * Footer item to load more data when scroll to last item.
 */
class FooterLoadingItem(item: String) :
    BaseItem<String, FooterLoadingViewHolder>(item) {

    /**
     * Returns a fixed constant, so every instance reports the same id whatever string it was
     * given.
     */
    override fun getId(): Long {
        return ID
    }

    override fun onBindViewHolder(holder: FooterLoadingViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FooterLoadingViewHolder {
        return FooterLoadingViewHolder(layoutInflater, parent)
    }

    companion object {
        private const val ID: Long = 12312309123091283
    }
}
