/*
 * Wraps an Application as an adapter row. The adapter gets a hash-based id from it, asks it to
 * create an ApplicationViewHolder, and has it bind by handing the holder this item together with
 * the listener. Equality and hashing add shortDivider to whatever the base class compares.
 */
package au.com.valrevan.device.management.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.device.management.repository.model.Application
import au.com.valrevan.device.management.view.holder.ApplicationViewHolder

class ApplicationItem(
    application: Application,
    val shortDivider: Boolean
) : BaseItem<Application, ApplicationViewHolder>(application) {
    /**
     * The id comes from the wrapped value's hash alone, so it ignores shortDivider, and two
     * applications with equal hashes share an id.
     */
    override fun getId(): Long {
        return item.hashCode().toLong()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ApplicationViewHolder {
        return ApplicationViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: ApplicationViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // Passing the item rather than the bare Application gives the holder shortDivider as well.
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is au.com.valrevan.device.management.view.item.ApplicationItem) return false
        if (!super.equals(other)) return false

        if (shortDivider != other.shortDivider) return false

        return true
    }

    /**
     * Kept consistent with equals by mixing shortDivider into the base hash, e.g. base 10 with
     * true gives 31*10 + 1231 = 1541.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shortDivider.hashCode()
        return result
    }
}
