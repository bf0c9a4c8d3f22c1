/*
 * Turns a header message into a list item whose BaseItem payload is the message string itself,
 * with no wrapper class. onCreateViewHolder builds the header holder, and onBindViewHolder passes
 * it that string together with the adapter listener.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.securitysettings.view.holder.SecuritySettingsGeneralHeaderItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * Data class representing the header view item
 *
 * @property message String type headerMessage
 */
data class SecuritySettingsGeneralHeaderItem(val message: String) : BaseItem<String, SecuritySettingsGeneralHeaderItemViewHolder>(message) {
    /**
     * The message plays no part in the id: every instance with the same itemType reports the same
     * id.
     */
    override fun getId(): Long = this.itemType.toLong()

    override fun onBindViewHolder(holder: SecuritySettingsGeneralHeaderItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this.item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SecuritySettingsGeneralHeaderItemViewHolder {
        return SecuritySettingsGeneralHeaderItemViewHolder(layoutInflater, parent)
    }
}
