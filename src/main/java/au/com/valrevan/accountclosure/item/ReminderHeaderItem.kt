/*
 * Wraps a reminder header string as a list item whose holder shows it as a title; the adapter
 * creates the holder, then binds the string into it.
 */
package au.com.valrevan.accountclosure.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.accountclosure.viewholder.ReminderHeaderViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class ReminderHeaderItem(
    header: String
) : BaseItem<String, ReminderHeaderViewHolder>(header) {

    /**
     * The id is the header text's hash, so equal headers share an id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onBindViewHolder(holder: ReminderHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ReminderHeaderViewHolder {
        return ReminderHeaderViewHolder(layoutInflater, parent)
    }
}
