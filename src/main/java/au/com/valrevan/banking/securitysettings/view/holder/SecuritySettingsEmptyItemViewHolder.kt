/*
 * Binds the empty-state row of the security settings list. setContent fills an icon and a message
 * from the item data and wires the login-history link. The handler for that link is looked up only
 * when the link is tapped.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.security.view.LoginHistoryListener
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsEmptyItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class SecuritySettingsEmptyItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<SecuritySettingsEmptyItem>(inflater, R.layout.item_security_settings_empty, parent) {

    /**
     * Views are found lazily on first access, so each lookup runs once per holder, during the
     * first setContent call, and is cached after that.
     */
    private val imgIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_icon) }
    private val txtMessage: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_message) }
    private val txtViewLoginHistory: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_view_login_history) }

    fun setContent(item: SecuritySettingsEmptyItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        imgIcon.setImageResource(item.icon)
        txtMessage.text = item.message
        // Every bind replaces the click listener, so a recycled holder never keeps a stale
        // handler. The tap does nothing unless itemAdapterListener.get() returns a
        // LoginHistoryListener at tap time; a null result or any other type is ignored.
        txtViewLoginHistory.setOnClickListener {
            val listener = itemAdapterListener.get()
            if (listener is LoginHistoryListener) {
                listener.onViewLoginHistory()
            }
        }
    }
}
