/*
 * Describes one security settings row: its SecurityLevelKind, title, icon and tint, completion
 * flag, and optional content, pill and error texts, all copied into an ItemData payload.
 * onCreateViewHolder builds a SecuritySettingsItemViewHolder, and onBindViewHolder hands it that
 * payload together with the adapter listener.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.security.view.SecurityLevelKind
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.holder.SecuritySettingsItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

/**
 * The constructor parameters are not properties, so their values are reachable only through the
 * ItemData payload. Unless given, iconTint is the security_settings_item_icon_tint color,
 * isCompleted is false, and content, pill and error are null.
 */
class SecuritySettingsItem(
        securityItemType: SecurityLevelKind,
        title: String,
        content: String? = null,
        icon: Int,
        iconTint: Int = R.color.security_settings_item_icon_tint,
        isCompleted: Boolean = false,
        pill: String? = null,
        error: String? = null
) : BaseItem<SecuritySettingsItem.ItemData, SecuritySettingsItemViewHolder>(ItemData(securityItemType, title, content, icon, iconTint, isCompleted, pill, error)) {

    override fun onBindViewHolder(holder: SecuritySettingsItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this.item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SecuritySettingsItemViewHolder {
        return SecuritySettingsItemViewHolder(layoutInflater, parent)
    }

    data class ItemData(
            val securityItemType: SecurityLevelKind,
            val title: String,
            val content: String?,
            val icon: Int,
            val iconTint: Int,
            val isCompleted: Boolean,
            val pill: String?,
            val error: String?
    ) : Serializable
}
