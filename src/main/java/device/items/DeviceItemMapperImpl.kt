/*
 * Builds list rows for devices. mapDevices makes one collapsed DeviceItem per device.
 * updateExpanded rebuilds a given list: it sets the new state on one device, leaves the others
 * unchanged, and inserts an ApplicationItem row for each application under every expanded device.
 * In each group, the final boolean argument is false only for the last row.
 */
package device.items

import android.content.Context
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.device.management.repository.model.Device
import au.com.valrevan.device.management.view.item.ApplicationItem
import au.com.valrevan.device.management.view.item.DeviceItem

class DeviceItemMapperImpl(private val context: Context) : DeviceItemMapper {

    override fun mapDevices(devices: List<Device>): List<BaseItem<*, *>> {

        val items = mutableListOf<BaseItem<*, *>>()

        if (devices.isNotEmpty()) {
            // Flags the final device with false; with three devices the flags are true, true,
            // false.
            items += devices.mapIndexed { index, device ->
                DeviceItem(device, false, index != devices.size - 1)
            }
        }

        return items
    }


    override fun updateExpanded(
            deviceId: String,
            expand: Boolean,
            currentItems: List<BaseItem<*, *>>): List<BaseItem<*, *>> {

        val items = mutableListOf<BaseItem<*, *>>()

        // Only DeviceItem entries from currentItems are carried over; any other rows, including
        // old ApplicationItems, are dropped and regenerated below.
        currentItems.forEach { item ->

            if (item is DeviceItem) {

                // Only the matching device takes the requested state; the rest keep theirs, so
                // several devices can be expanded at once.
                val shouldExpand = if (item.item.deviceId == deviceId) {
                    expand
                } else {
                    item.expanded
                }

                items.add(DeviceItem(item.item, shouldExpand))

                if (shouldExpand) {
                    // Application rows come from the device's own list, so they reflect its
                    // current applications; with two applications the flags are true, false.
                    items += item.item.applications.mapIndexed { index, application ->
                        ApplicationItem(application, index != item.item.applications.size - 1)
                    }
                }
            }

        }

        return items
    }
}
