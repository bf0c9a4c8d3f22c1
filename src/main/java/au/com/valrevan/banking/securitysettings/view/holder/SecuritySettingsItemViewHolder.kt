/*
 * Binds one security setting row: title, optional content, a status pill, an error line with its
 * icon, and the setting's icon. The pill background is green when the setting is completed and
 * blue otherwise. Tapping the row passes the item's securityItemType to the listener's target if
 * it is a SecurityLevelNavigator.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder
import app.security.view.SecurityLevelNavigator
import app.util.setVisibleIf

class SecuritySettingsItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SecuritySettingsItem>(inflater, R.layout.item_security_settings_item, parent) {

    private val txtTitle = itemView.findViewById<TextView>(R.id.txt_title)
    private val txtContent = itemView.findViewById<TextView>(R.id.txt_content)
    private val txtPill = itemView.findViewById<TextView>(R.id.txt_pill)
    private val txtError = itemView.findViewById<TextView>(R.id.txt_error)
    private val imgError = itemView.findViewById<View>(R.id.img_error)
    private val imgIcon: ImageView = itemView.findViewById(R.id.img_icon)

    fun setContent(item: SecuritySettingsItem.ItemData, itemAdapterListener: ItemAdapterListener) {

        txtTitle.text = item.title
        txtContent.text = item.content
        // Content is hidden when null, empty or only whitespace, though its text is still
        // assigned.
        txtContent.setVisibleIf(!item.content.isNullOrBlank())
        txtPill.text = item.pill
        // Only null hides the pill, so an empty pill string still shows an empty pill.
        txtPill.setVisibleIf(item.pill != null)
        val pillImg = if (item.isCompleted) {
            au.com.afg.R.drawable.bg_standard_pill_green
        } else {
            au.com.afg.R.drawable.bg_standard_pill_blue
        }
        txtPill.setBackgroundResource(pillImg)

        txtError.text = item.error
        // The error text and error image use the same blank test, so they always appear or hide
        // together.
        txtError.setVisibleIf(!item.error.isNullOrBlank())

        imgError.setVisibleIf(!item.error.isNullOrBlank())
        imgIcon.setImageResource(item.icon)
        // A zero iconTint means no tint; zero is never a valid color resource id to pass to
        // ContextCompat.getColor.
        if (item.iconTint != 0) {
            imgIcon.setColorFilter(ContextCompat.getColor(itemView.context, item.iconTint))
        }

        itemView.setOnClickListener {
            (itemAdapterListener.get() as? SecurityLevelNavigator)?.openSecurityLevel(item.securityItemType)
        }
    }

}
