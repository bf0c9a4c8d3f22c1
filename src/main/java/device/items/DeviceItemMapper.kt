/*
 * Contract for turning devices into list rows, and for rebuilding a row list after one device is
 * expanded or collapsed.
 */
package device.items

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.device.management.repository.model.Device

interface DeviceItemMapper {

    fun mapDevices(devices: List<Device>): List<BaseItem<*, *>>

    fun updateExpanded(
            deviceId: String,
            expand: Boolean,
            currentItems: List<BaseItem<*, *>>
    ): List<BaseItem<*, *>>

}
