/*
 * Wraps an icon resource id and a message into a list item whose BaseItem payload is an ItemData
 * copy of both values. The adapter calls onCreateViewHolder to build a
 * SecuritySettingsEmptyItemViewHolder, then calls onBindViewHolder to hand it that payload along
 * with the adapter listener.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.securitysettings.view.holder.SecuritySettingsEmptyItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

/**
 * Data class representing the empty view item
 *
 * @property icon Int type id for icon image resource
 * @property message String type emptyMessage
 */
data class SecuritySettingsEmptyItem(val icon: Int, val message: String) : BaseItem<SecuritySettingsEmptyItem.ItemData, SecuritySettingsEmptyItemViewHolder>(ItemData(icon, message)) {
    /**
     * The id comes from itemType alone, so two items with different icons or messages report the
     * same id whenever their itemType matches.
     */
    override fun getId(): Long = this.itemType.toLong()

    override fun onBindViewHolder(holder: SecuritySettingsEmptyItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this.item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SecuritySettingsEmptyItemViewHolder {
        return SecuritySettingsEmptyItemViewHolder(layoutInflater, parent)
    }

    data class ItemData(val icon: Int, val message: String) : Serializable
}
