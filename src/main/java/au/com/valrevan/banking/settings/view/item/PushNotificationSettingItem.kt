/*
 * Wraps PushNotificationSettingData as a list row, building a PushNotificationSettingViewHolder
 * and passing it this item and the adapter listener on bind.
 */
package au.com.valrevan.banking.settings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import notificationsettings.PushNotificationSettingViewHolder
import notificationsettings2.PushNotificationSettingData

class PushNotificationSettingItem(data: PushNotificationSettingData) : BaseItem<PushNotificationSettingData, PushNotificationSettingViewHolder>(data) {

    /**
     * The id ignores the data and uses the item type, so instances report the same id whenever
     * their itemType matches.
     */
    override fun getId() = itemType.toLong()

    override fun onBindViewHolder(holder: PushNotificationSettingViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.bind(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PushNotificationSettingViewHolder {
        return PushNotificationSettingViewHolder(layoutInflater, parent)
    }
}
