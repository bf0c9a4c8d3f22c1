/*
 * Shows the name of a connected device as a header row. The item's data is only the deviceName
 * string, which binding passes with the adapter listener to
 * ConnectedDeviceDetailsHeaderItemViewHolder. Because this is a data class, two headers with the
 * same deviceName compare equal.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.securitysettings.view.holder.ConnectedDeviceDetailsHeaderItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * Represents a header item showing the name of a connected device
 */
data class ConnectedDeviceDetailsHeaderItem(val deviceName: String)
    : BaseItem<String, ConnectedDeviceDetailsHeaderItemViewHolder>(
    deviceName
) {
    override fun onBindViewHolder(holder: ConnectedDeviceDetailsHeaderItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = ConnectedDeviceDetailsHeaderItemViewHolder(layoutInflater, parent)
}
