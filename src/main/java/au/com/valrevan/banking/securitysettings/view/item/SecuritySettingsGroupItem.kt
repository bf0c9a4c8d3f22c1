package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.security.view.RecommendationTab
import au.com.valrevan.banking.securitysettings.view.holder.SecuritySettingsGroupItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

/**
 * Class representing the group view item
 * @param groupType SecurityItem type
 *
 * @param title String type groupTitle
 * @param icon Int type id for icon image resource
 */
class SecuritySettingsGroupItem(val groupType: RecommendationTab, title: String, icon: Int) : BaseItem<SecuritySettingsGroupItem.ItemData, SecuritySettingsGroupItemViewHolder>(ItemData(groupType, title, icon)) {

    /**
     * This is not a data class and does not override id, so equality and id come from whatever
     * BaseItem provides, not from groupType, title or icon.
     */
    override fun onBindViewHolder(holder: SecuritySettingsGroupItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this.item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SecuritySettingsGroupItemViewHolder {
        return SecuritySettingsGroupItemViewHolder(layoutInflater, parent)
    }

    /**
     * groupType stays readable on the item itself and is also carried in this payload handed to
     * the holder.
     */
    data class ItemData(val groupType: RecommendationTab, val title: String, val icon: Int) : Serializable
}
