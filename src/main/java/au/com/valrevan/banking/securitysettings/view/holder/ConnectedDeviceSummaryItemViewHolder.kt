/*
 * Fills a connected-device summary row with the device type, an optional nickname, a
 * current-device marker and a pluralised installed-apps count. setContent copies ItemData into
 * lazily found views. It wires the manage button to send the deviceId to the adapter listener's
 * SecurityLevelView.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.security.view.SecurityLevelView
import app.util.setVisibleIf
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.ConnectedDeviceSummaryItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class ConnectedDeviceSummaryItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<ConnectedDeviceSummaryItem>(inflater, R.layout.item_connected_device_summary, parent) {
    private val txtDeviceType: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_device_type) }
    private val txtDeviceName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_device_nick_name) }
    private val txtPill: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_pill) }
    private val btnManager: View by lazy { itemView.findViewById<View>(R.id.btn_manage) }
    private val imgCurrentDevice: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_current_device) }

    fun setContent(item: ConnectedDeviceSummaryItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        imgCurrentDevice.setVisibleIf(item.isCurrentDevice)
        txtDeviceType.text = item.deviceType
        txtDeviceName.text = item.deviceName
        // The nickname line is hidden when deviceName is empty.
        txtDeviceName.setVisibleIf(item.deviceName.isNotEmpty())
        // installedAppsNumber both selects the plural form and fills the format argument, so in
        // English 1 picks the "one" form and 3 picks the "other" form with 3 in the text.
        txtPill.text = itemView.context.resources.getQuantityString(
                R.plurals.connected_devices_installed_apps_pill,
                item.installedAppsNumber,
                item.installedAppsNumber)
        // Rebinding replaces this listener; if get() is not a SecurityLevelView, the safe cast
        // makes the tap do nothing.
        btnManager.setOnClickListener {
            (itemAdapterListener.get() as? SecurityLevelView)?.showSecurityLevel(item.deviceId)
        }
    }
}
