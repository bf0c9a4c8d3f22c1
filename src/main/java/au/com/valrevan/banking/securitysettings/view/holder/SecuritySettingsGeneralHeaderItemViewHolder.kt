/*
 * Binds the general header row: it sets the header text and gives its login-history link a click
 * handler. The handler is resolved through the adapter listener only when the link is tapped.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.security.view.LoginHistoryListener
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsGeneralHeaderItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class SecuritySettingsGeneralHeaderItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<SecuritySettingsGeneralHeaderItem>(inflater, R.layout.item_security_settings_general_header, parent) {

    private val txtHeader: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_header) }
    private val txtViewLoginHistory: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_view_login_history) }

    /**
     * The header is a plain String rather than item data. It is written as-is, so an empty string
     * simply shows a blank header.
     */
    fun setContent(item: String, itemAdapterListener: ItemAdapterListener) {
        txtHeader.text = item
        // The target is fetched on each tap, not at bind time, and is acted on only if it is a
        // LoginHistoryListener.
        txtViewLoginHistory.setOnClickListener {
            val listener = itemAdapterListener.get()
            if (listener is LoginHistoryListener) {
                listener.onViewLoginHistory()
            }
        }
    }
}
