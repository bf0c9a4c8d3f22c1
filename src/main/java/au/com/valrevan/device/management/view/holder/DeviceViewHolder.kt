/*
 * Shows one device row: its readable name, the number of applications on it with a pluralised
 * hint, an optional divider and an expand arrow, and it forwards two kinds of tap to a
 * NotificationSettingsListener fetched when the tap happens. Tapping the row asks the listener to
 * flip the device's expanded state. The holder never changes deviceItem.expanded itself, so the
 * arrow only turns when the row is bound again. Tapping the unlink view passes on the install ids
 * of all of the device's applications.
 */
package au.com.valrevan.device.management.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.device.management.view.item.DeviceItem
import devices.R
import notificationlisteners.NotificationSettingsListener
import app.recycler.BaseViewHolder

class DeviceViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<DeviceItem>(inflater, R.layout.device_management_item_devices, parent) {

    private val txtDeviceName by lazy { itemView.findViewById<TextView>(R.id.txtDeviceName) }
    private val txtNumOfApps by lazy { itemView.findViewById<TextView>(R.id.txtNumOfApps) }
    private val txtAppHint by lazy { itemView.findViewById<TextView>(R.id.txtAppHint) }
    private val viewDivider by lazy { itemView.findViewById<View>(R.id.viewLongDivider) }
    private val imageExpand by lazy { itemView.findViewById<ImageView>(R.id.imageExpand) }
    private val viewDeactivate by lazy { itemView.findViewById<View>(R.id.txtUnlink) }

    internal fun setContent(deviceItem: DeviceItem, itemAdapterListener: ItemAdapterListener) {
        val device = deviceItem.item

        txtDeviceName.text = device.readableName

        val appsSize = device.applications.size

        txtNumOfApps.text = appsSize.toString()
        // The suffix is added only when there is more than one app, so 3 gives "connected apps",
        // while both 1 and 0 give "connected app".
        txtAppHint.text = CONNECTED_APPS + (PLURAL.takeIf { appsSize > 1 } ?: "")

        viewDivider.visibility = if (deviceItem.showDivider) View.VISIBLE else View.GONE

        // An expanded row turns the arrow 180 degrees, and a collapsed row leaves it at 0.
        val angle = if (deviceItem.expanded) {
            ROTATION_COLLAPSE
        } else {
            ROTATION_EXPAND
        }
        imageExpand.rotation = angle


        // It sends the inverse of the state that was bound, so a row bound as collapsed requests
        // expanded=true.
        itemView.setOnClickListener {
            val l = itemAdapterListener.get() as? NotificationSettingsListener
            l?.onCategoryToggled(device.deviceId, !deviceItem.expanded)
        }

        viewDeactivate.setOnClickListener {
            val l = itemAdapterListener.get() as? NotificationSettingsListener
            // A device with no applications sends an empty list.
            val ids = device.applications.map {
                it.installId
            }
            l?.onRulesChanged(ids)
        }
    }

    companion object {
        private const val CONNECTED_APPS = "connected app"
        private const val PLURAL = "s"
        private const val ROTATION_COLLAPSE = 180f
        private const val ROTATION_EXPAND = 0f
    }
}
