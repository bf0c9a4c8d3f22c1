/*
 * Fills a connected-app list row from ItemData and wires its deactivate control. setContent copies
 * the name, icon, date and location into lazily found views. It switches between the button and a
 * progress layout on isDeactivating. A click passes the app's installId to the adapter listener's
 * BrowserView.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.security.view.BrowserView
import app.util.setVisibleIf
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.ConnectedDeviceAppDetailsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class ConnectedDeviceAppDetailsItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<ConnectedDeviceAppDetailsItem>(inflater, R.layout.item_connected_device_app_details, parent) {
    private val imgIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_icon) }
    private val txtAppName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_app_name) }
    private val txtLastAccessDate: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_last_access_date) }
    private val txtLastAccessLocation: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_last_access_location) }
    private val btnDeactivate: View by lazy { itemView.findViewById<View>(R.id.btn_deactivate) }
    private val layoutProgressBar: View by lazy { itemView.findViewById<View>(R.id.layout_progress_bar) }

    fun setContent(item: ConnectedDeviceAppDetailsItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        txtAppName.text = item.appName
        imgIcon.setImageResource(item.appIcon)
        txtLastAccessDate.text = item.lastAccessDate
        txtLastAccessLocation.text = item.lastAccessLocation
        // An empty location string hides the location line.
        txtLastAccessLocation.setVisibleIf(item.lastAccessLocation.isNotEmpty())
        // The button gets the negated flag and the progress layout the plain one, so the two
        // switch in opposite ways; only the button passes View.INVISIBLE.
        btnDeactivate.setVisibleIf(!item.isDeactivating, View.INVISIBLE)
        layoutProgressBar.setVisibleIf(item.isDeactivating)
        // Each bind replaces the listener, so a click uses the installId from the latest bind; if
        // get() returns anything but a BrowserView, the safe cast gives null and the click does
        // nothing.
        btnDeactivate.setOnClickListener {
            (itemAdapterListener.get() as? BrowserView)?.showBrowser(item.installId)
        }
    }
}
