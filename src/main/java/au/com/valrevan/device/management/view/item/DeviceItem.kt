/*
 * Wraps a Device as an adapter row that carries a mutable expanded flag and a divider flag. The
 * adapter gets a hash-based id from it and asks it to create a DeviceViewHolder. Binding passes
 * this item and the listener to the holder. Both flags take part in equality and hashing next to
 * the base comparison.
 */
package au.com.valrevan.device.management.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.device.management.repository.model.Device
import au.com.valrevan.device.management.view.holder.DeviceViewHolder

class DeviceItem(
    device: Device,
    var expanded: Boolean = false,
    val showDivider: Boolean = true
) : BaseItem<Device, DeviceViewHolder>(device) {
    /**
     * The id depends only on the wrapped device's hash, so toggling expanded keeps the same id.
     */
    override fun getId(): Long {
        return item.hashCode().toLong()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DeviceViewHolder {
        return DeviceViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: DeviceViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * Because expanded is a var used here, flipping it makes the row unequal to its earlier copy
     * while its id is unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is au.com.valrevan.device.management.view.item.DeviceItem) return false
        if (!super.equals(other)) return false

        if (expanded != other.expanded) return false
        if (showDivider != other.showDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, base 7 with expanded false and showDivider true gives (31*7+1237)*31+1231 =
        // 46295.
        result = 31 * result + expanded.hashCode()
        result = 31 * result + showDivider.hashCode()
        return result
    }
}
