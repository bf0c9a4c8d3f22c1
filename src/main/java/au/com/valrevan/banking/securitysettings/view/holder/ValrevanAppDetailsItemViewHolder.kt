/*
 * Binds a row describing a related app: its icon, name, description and an installed/not-installed
 * pill. Only one optional extra section is shown, and ExtraSectionType decides which: a
 * download-authenticator link, a message, or a push-notification switch. Taps on the download link
 * and changes to the switch are sent to a PasswordView through the adapter listener, which is
 * fetched when each event happens.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.security.view.PasswordView
import app.util.setVisibleIf
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.ValrevanAppDetailsItem
import au.com.valrevan.banking.securitysettings.view.item.ValrevanAppDetailsItem.ExtraSectionType
import au.com.valrevan.telrario.listener.ItemAdapterListener
import com.google.android.material.switchmaterial.SwitchMaterial

class ValrevanAppDetailsItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<ValrevanAppDetailsItem>(inflater, R.layout.item_valrevan_app_details, parent) {

    private val imgIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_icon) }
    private val txtTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    private val txtSubtitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_subtitle) }
    private val txtPill: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_pill) }

    private val layoutPushNotificationSwitch: View by lazy { itemView.findViewById<View>(R.id.layout_push_notification_switch) }
    private val switchPushNotification: SwitchMaterial by lazy { itemView.findViewById<SwitchMaterial>(R.id.switch_enable_push_notification) }

    private val layoutDownload: View by lazy { itemView.findViewById<View>(R.id.layout_download_auth) }
    private val txtExtraMessage: View by lazy { itemView.findViewById<View>(R.id.txt_extra_message) }
    private val divider: View by lazy { itemView.findViewById<View>(R.id.divider) }

    fun setContent(item: ValrevanAppDetailsItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        imgIcon.setImageResource(item.icon)
        txtTitle.text = item.appName
        txtSubtitle.text = item.description

        // The pill text and its background both follow isInstalled: an installed app gets the
        // installed string on a green pill, and any other app gets the not-installed string on a
        // blue pill.
        txtPill.text = if (item.isInstalled) itemView.context.getString(R.string.valrevan_apps_installed) else itemView.context.getString(R.string.valrevan_apps_not_installed)
        txtPill.setBackgroundResource(if (item.isInstalled) au.com.afg.R.drawable.bg_standard_pill_green else au.com.afg.R.drawable.bg_standard_pill_blue)

        // At most one extra section is visible. The divider shows for every type except NONE; for
        // example, DOWNLOAD_AUTHENTICATOR shows the download layout and the divider and hides the
        // message and the switch row.
        layoutDownload.setVisibleIf(item.extraSectionType == ExtraSectionType.DOWNLOAD_AUTHENTICATOR)
        txtExtraMessage.setVisibleIf(item.extraSectionType == ExtraSectionType.ENABLE_PUSH_NOTIFICATION_MESSAGE)
        divider.setVisibleIf(item.extraSectionType != ExtraSectionType.NONE)

        // The handler is attached whatever the section type, but it can only be tapped while the
        // download layout is visible. It acts only when the listener is a PasswordView.
        layoutDownload.setOnClickListener {
            val listener = itemAdapterListener.get()
            if (listener is PasswordView) {
                listener.showPasswordForm()
            }
        }

        // The switch row is hidden unless its type is selected, yet the switch is still reset
        // below on every bind, so a recycled holder never shows a stale checked state.
        layoutPushNotificationSwitch.setVisibleIf(item.extraSectionType == ExtraSectionType.PUSH_NOTIFICATION_SWITCH)
        // Detach the listener so restoring the checked state does not fire a callback
        switchPushNotification.setOnCheckedChangeListener(null)
        switchPushNotification.isChecked = item.isPushNotificationEnabled
        // The listener is reattached only after isChecked is set, so only user toggles reach
        // PasswordView.setEnabled, which receives the new checked value.
        switchPushNotification.setOnCheckedChangeListener { buttonView, isChecked ->
            val listener = itemAdapterListener.get()
            if (listener is PasswordView) {
                listener.setEnabled(isChecked)
            }
        }
    }
}
