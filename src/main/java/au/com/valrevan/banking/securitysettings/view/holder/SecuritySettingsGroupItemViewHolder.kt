/*
 * Binds one settings group row with a title and an icon. Tapping anywhere on the row asks a
 * TabView, obtained through the adapter listener, to open that group's tab.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.security.view.TabView
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsGroupItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class SecuritySettingsGroupItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<SecuritySettingsGroupItem>(inflater, R.layout.item_security_settings_group_item, parent) {

    /**
     * Unlike the sibling holders, these views are found once in the constructor rather than
     * lazily.
     */
    private val txtTitle: TextView = itemView.findViewById<TextView>(R.id.txt_title)
    private val imgIcon: ImageView = itemView.findViewById<ImageView>(R.id.img_icon)

    fun setContent(item: SecuritySettingsGroupItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        txtTitle.text = item.title
        imgIcon.setImageResource(item.icon)

        // The whole row is the tap target. The click handler captures the item passed to this
        // bind, so a tap opens the groupType of the item most recently bound, and it does nothing
        // unless the listener is a TabView.
        itemView.setOnClickListener {
            val listener = itemAdapterListener.get()
            if (listener is TabView) {
                listener.showTab(item.groupType)
            }
        }
    }
}
