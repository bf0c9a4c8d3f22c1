/*
 * Represents a last-refresh row in the list. Binding passes the item itself to
 * LastRefreshViewHolder, which reads whatever it needs from it.
 */
package au.com.valrevan.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.holder.LastRefreshViewHolder

class LastRefreshItem(
    id: Long
) : BaseItem<Long, LastRefreshViewHolder>(id) {

    /**
     * Every instance reports this same constant id, whatever id value the constructor passed on to
     * BaseItem.
     */
    override fun getId(): Long = ID

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): LastRefreshViewHolder = LastRefreshViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: LastRefreshViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

    companion object {
        const val ID = 4920394820394
    }
}
