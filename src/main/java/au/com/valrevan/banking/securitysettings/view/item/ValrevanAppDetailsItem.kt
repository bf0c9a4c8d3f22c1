/*
 * Describes one app as a list row. The icon, name, install state, description, push-notification
 * state and an extra-section choice go into a Serializable ItemData for BaseItem, and the icon is
 * also kept as a public property. Binding forwards the data with the adapter listener to
 * ValrevanAppDetailsItemViewHolder. This class does not override getId, so the id comes from
 * BaseItem.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import au.com.valrevan.banking.securitysettings.view.holder.ValrevanAppDetailsItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

/**
 * Represents an app details item
 *
 * @param extraSectionType see [ValrevanAppDetailsItem.ExtraSectionType]
 */
class ValrevanAppDetailsItem(
    @DrawableRes val icon: Int,
    appName: String,
    installed: Boolean,
    description: String,
    pushNotificationEnabled: Boolean,
    extraSectionType: ExtraSectionType = ExtraSectionType.NONE
) : BaseItem<ValrevanAppDetailsItem.ItemData, ValrevanAppDetailsItemViewHolder>(
    ItemData(
        icon = icon,
        appName = appName,
        isInstalled = installed,
        description = description,
        isPushNotificationEnabled = pushNotificationEnabled,
        extraSectionType = extraSectionType
    )
) {
    /**
     * Selects which extra section the row carries. The constructor uses NONE when this argument is
     * left out, and the value reaches the holder only through ItemData.
     */
    enum class ExtraSectionType {
        NONE, PUSH_NOTIFICATION_SWITCH, DOWNLOAD_AUTHENTICATOR, ENABLE_PUSH_NOTIFICATION_MESSAGE
    }

    data class ItemData(
        @DrawableRes val icon: Int,
        val appName: String,
        val isInstalled: Boolean,
        val description: String,
        val isPushNotificationEnabled: Boolean,
        val extraSectionType: ExtraSectionType
    ) : Serializable

    override fun onBindViewHolder(holder: ValrevanAppDetailsItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = ValrevanAppDetailsItemViewHolder(layoutInflater, parent)
}
