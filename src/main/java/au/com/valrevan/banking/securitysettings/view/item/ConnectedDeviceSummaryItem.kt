/*
 * Wraps the summary of one connected device as a list item. The five constructor arguments go into
 * a Serializable ItemData that is passed to BaseItem. Binding forwards that data with the adapter
 * listener to ConnectedDeviceSummaryItemViewHolder. Unlike the app-details and login-history
 * items, this class does not override getId, so the id comes from BaseItem.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.securitysettings.view.holder.ConnectedDeviceSummaryItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

/**
 * Represents a connected device summary item
 */
class ConnectedDeviceSummaryItem(deviceId: String, deviceType: String, deviceName: String, currentDevice: Boolean, installedAppsNumber: Int)
    : BaseItem<ConnectedDeviceSummaryItem.ItemData, ConnectedDeviceSummaryItemViewHolder>(
    ItemData(
        deviceId = deviceId,
        deviceType = deviceType,
        deviceName = deviceName,
        isCurrentDevice = currentDevice,
        installedAppsNumber = installedAppsNumber
    )
) {
    /**
     * Data-class equality covers all five fields. For example, if installedAppsNumber goes from 3
     * to 4, two otherwise identical values no longer compare equal.
     */
    data class ItemData(
        val deviceId: String,
        val deviceType: String,
        val deviceName: String,
        val isCurrentDevice: Boolean,
        val installedAppsNumber: Int
    ) : Serializable

    override fun onBindViewHolder(holder: ConnectedDeviceSummaryItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = ConnectedDeviceSummaryItemViewHolder(layoutInflater, parent)
}
