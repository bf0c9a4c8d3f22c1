/*
 * Wraps one AccountNotificationSettingData as a list row: the adapter calls onCreateViewHolder to
 * build an AccountNotificationSettingViewHolder, then onBindViewHolder passes this item and the
 * adapter listener to the holder's bind.
 */
package au.com.valrevan.banking.settings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import notificationsettings.AccountNotificationSettingViewHolder
import notificationsettings2.AccountNotificationSettingData

class AccountNotificationSettingItem(data: AccountNotificationSettingData) : BaseItem<AccountNotificationSettingData, AccountNotificationSettingViewHolder>(data) {

    /**
     * The stable id is the data id's hash widened to Long, so items whose ids are equal report the
     * same id.
     */
    override fun getId() = item.id.hashCode().toLong()

    override fun onBindViewHolder(holder: AccountNotificationSettingViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.bind(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AccountNotificationSettingViewHolder {
        return AccountNotificationSettingViewHolder(layoutInflater, parent)
    }
}
