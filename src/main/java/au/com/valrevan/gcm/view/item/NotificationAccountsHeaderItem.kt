/*
 * A header row whose content is just a String: it creates a NotificationAccountsHeaderViewHolder
 * and binds the item to it.
 */
package au.com.valrevan.gcm.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.gcm.view.holder.NotificationAccountsHeaderViewHolder

class NotificationAccountsHeaderItem(item: String) : BaseItem<String, NotificationAccountsHeaderViewHolder>(item) {

    override fun getId(): Long = item.hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): NotificationAccountsHeaderViewHolder {
        return NotificationAccountsHeaderViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: NotificationAccountsHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        // Only the item reaches the holder; the adapter listener is not passed on.
        holder.setContent(this)
    }
}
