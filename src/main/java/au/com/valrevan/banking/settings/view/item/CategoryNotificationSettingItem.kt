/*
 * Wraps one CategoryNotificationSettingData as a list row, building a
 * CategoryNotificationSettingViewHolder and handing it this item and the adapter listener on bind.
 */
package au.com.valrevan.banking.settings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import notificationsettings.CategoryNotificationSettingViewHolder
import notificationsettings2.CategoryNotificationSettingData

class CategoryNotificationSettingItem(data: CategoryNotificationSettingData) : BaseItem<CategoryNotificationSettingData, CategoryNotificationSettingViewHolder>(data) {

    /**
     * Hashing the (accountId, categoryId) pair lets the same category under two accounts get
     * distinct ids; the hash is accountId.hashCode() * 31 + categoryId.hashCode(), widened to
     * Long.
     */
    override fun getId() = (item.accountId to item.categoryId).hashCode().toLong()

    override fun onBindViewHolder(holder: CategoryNotificationSettingViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.bind(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CategoryNotificationSettingViewHolder {
        return CategoryNotificationSettingViewHolder(layoutInflater, parent)
    }
}
