/*
 * Wraps one reminder text line as a list item; the adapter builds its holder through
 * onCreateViewHolder and then fills it through onBindViewHolder, passing isLastItem along.
 */
package au.com.valrevan.accountclosure.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.accountclosure.viewholder.ReminderContentViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class ReminderContentRowItem(
    content: String,
    private val isLastItem: Boolean
) : BaseItem<String, ReminderContentViewHolder>(content) {

    /**
     * The id is the text's hash, so rows with equal text share an id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onBindViewHolder(holder: ReminderContentViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, isLastItem)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ReminderContentViewHolder {
        return ReminderContentViewHolder(layoutInflater, parent)
    }
}
