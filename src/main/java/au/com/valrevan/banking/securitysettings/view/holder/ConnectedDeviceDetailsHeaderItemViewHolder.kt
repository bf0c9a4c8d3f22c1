/*
 * Binds a single header string into a details header row; setContent sets the text and hides the
 * header when the string is blank.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.util.setVisibleIf
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.ConnectedDeviceDetailsHeaderItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class ConnectedDeviceDetailsHeaderItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<ConnectedDeviceDetailsHeaderItem>(inflater, R.layout.item_connected_device_details_header, parent) {
    private val txtHeader: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_header) }

    fun setContent(item: String, itemAdapterListener: ItemAdapterListener) {
        txtHeader.text = item
        // Because this uses isNotBlank, whitespace-only text such as "   " hides the header just
        // as "" does.
        txtHeader.setVisibleIf(item.isNotBlank())
    }
}
