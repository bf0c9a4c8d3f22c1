/*
 * Builds the progress header of the security settings list from a completed percentage and a
 * HeaderState. Both are copied into an ItemData payload, which the bound
 * SecuritySettingsHeaderViewHolder receives together with the adapter listener. Called with no
 * arguments, it yields ItemData(0, SUCCESS).
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.securitysettings.view.holder.SecuritySettingsHeaderViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

/**
 * Data class representing the header view item
 *
 * @property completedPercentage Int type completed percentage shown in the header
 * @property state Enum type headerState
 */
data class SecuritySettingsHeaderItem(
        val completedPercentage: Int = 0,
        val state: HeaderState = HeaderState.SUCCESS
) : BaseItem<SecuritySettingsHeaderItem.ItemData, SecuritySettingsHeaderViewHolder>(ItemData(completedPercentage, state)) {
    override fun getId(): Long = this.itemType.toLong()

    override fun onBindViewHolder(holder: SecuritySettingsHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this.item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SecuritySettingsHeaderViewHolder {
        return SecuritySettingsHeaderViewHolder(layoutInflater, parent)
    }

    /**
     * completedPercentage is kept exactly as given and nothing here limits it, so a value such as
     * 150 or -5 reaches the holder unchanged.
     */
    data class ItemData(val completedPercentage: Int, val state: HeaderState) : Serializable {
        /**
         * True only for SUCCESS; ERROR and REFRESH both give false.
         */
        val isSuccess: Boolean
            get() = state == HeaderState.SUCCESS
    }

    enum class HeaderState {
        SUCCESS,
        ERROR,
        REFRESH
    }
}
