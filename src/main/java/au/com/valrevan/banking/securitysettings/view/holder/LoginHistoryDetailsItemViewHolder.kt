/*
 * Fills one login-history row with the device, event, access date and location, and drives a
 * dot-line decoration view beside it. setContent copies ItemData into lazily found views, and an
 * empty date or location hides its line.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.util.setVisibleIf
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.LoginHistoryDetailsItem
import au.com.valrevan.banking.securitysettings.view.widget.RecyclerViewVerticalDotLineDecoration
import au.com.valrevan.telrario.listener.ItemAdapterListener

class LoginHistoryDetailsItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<LoginHistoryDetailsItem>(inflater, R.layout.item_login_history_details, parent) {
    private val txtDeviceName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_device_name) }
    private val txtEventName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_event_name) }
    private val txtAccessDate: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_access_date) }
    private val txtAccessLocation: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_access_location) }
    /**
     * This child is a custom decoration view rather than a plain widget; its position type and
     * highlight are reset on every bind.
     */
    private val imgDecorationDots: RecyclerViewVerticalDotLineDecoration by lazy { itemView.findViewById<RecyclerViewVerticalDotLineDecoration>(R.id.img_decoration_dots) }

    fun setContent(item: LoginHistoryDetailsItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        // Device and event names get no visibility check, unlike the date and location below.
        txtDeviceName.text = item.deviceName
        txtEventName.text = item.eventName
        txtAccessDate.text = item.accessDate
        txtAccessDate.setVisibleIf(item.accessDate.isNotEmpty())
        txtAccessLocation.text = item.accessLocation
        txtAccessLocation.setVisibleIf(item.accessLocation.isNotEmpty())
        // positionType and isActive are passed straight through; how they are drawn is left to
        // RecyclerViewVerticalDotLineDecoration.
        imgDecorationDots.itemPositionType = item.positionType
        imgDecorationDots.highlighted = item.isActive
    }
}
