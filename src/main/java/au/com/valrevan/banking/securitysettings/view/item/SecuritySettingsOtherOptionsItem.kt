/*
 * Holds a title and an optional content line for one entry in the other options list, copied into
 * an ItemData payload. onCreateViewHolder builds a SecuritySettingsOtherOptionViewHolder, and
 * onBindViewHolder passes it the payload together with the adapter listener.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.securitysettings.view.holder.SecuritySettingsOtherOptionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

/**
 * Class representing the other options item
 *
 * @param title String type optionTitle
 * @param content String type optionContent
 */
class SecuritySettingsOtherOptionsItem(title: String, content: String? = null) : BaseItem<SecuritySettingsOtherOptionsItem.ItemData, SecuritySettingsOtherOptionViewHolder>(ItemData(title, content)) {

    override fun onBindViewHolder(holder: SecuritySettingsOtherOptionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this.item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SecuritySettingsOtherOptionViewHolder {
        return SecuritySettingsOtherOptionViewHolder(layoutInflater, parent)
    }

    /**
     * content is null whenever the constructor receives no content argument, while title is always
     * set.
     */
    data class ItemData(val title: String, val content: String?) : Serializable
}
