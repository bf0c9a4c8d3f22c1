/*
 * A list row that pairs a NotificationType with a ruleSummary string, created and bound through
 * NotificationTypeViewHolder, which receives both the item and the adapter listener.
 */
package au.com.valrevan.gcm.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.gcm.view.holder.NotificationTypeViewHolder
import au.com.valrevan.repository.notification.model.NotificationType

class NotificationTypeItem(item: NotificationType, val ruleSummary: String) :
    BaseItem<NotificationType, NotificationTypeViewHolder>(item) {

    /**
     * The id depends only on the type's category, so two types in the same category share an id
     * even when their summaries differ.
     */
    override fun getId(): Long = item.category.hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): NotificationTypeViewHolder {
        return NotificationTypeViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: NotificationTypeViewHolder,
                                  itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * Adds ruleSummary to the base comparison, so a new summary for the same type makes the items
     * unequal; hashCode mixes it in the same way.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationTypeItem) return false
        if (!super.equals(other)) return false
        if (ruleSummary != other.ruleSummary) return false
        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + ruleSummary.hashCode()
    }
}
