/*
 * Binds the row that holds the push notification switch. The bound data is stored in data so
 * shouldShowGroup can read it; because data is lateinit, shouldShowGroup must not be called before
 * bind. The switch's enabled and checked states come from the data, and toggles go to the listener
 * only when it is a NotificationSettingListener.
 */
package notificationsettings

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import app.recycler.BaseViewHolder
import au.com.afg.mbankingsettings.R
import au.com.valrevan.banking.settings.view.item.PushNotificationSettingItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import com.google.android.material.switchmaterial.SwitchMaterial
import notificationsettings2.PushNotificationSettingData

class PushNotificationSettingViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<PushNotificationSettingItem>(inflater, R.layout.list_item_push_notification_setting, parent) {

    private val switchEnabled by lazy { itemView.findViewById<SwitchMaterial>(R.id.switch_enabled) }
    private val group by lazy { itemView.findViewById<Group>(R.id.group) }
    internal lateinit var data: PushNotificationSettingData

    /**
     * The group shows only while the switch is off but can still be changed: checked=false with
     * enabled=true shows it, while a checked or disabled switch hides it.
     */
    fun shouldShowGroup() = !data.checked && data.enabled

    fun bind(item: PushNotificationSettingItem, listener: ItemAdapterListener) =
            item.item.let {
                data = it
                // Detach first so setting isChecked from data does not fire
                // onPushNotificationsToggled on a recycled row.
                switchEnabled.setOnCheckedChangeListener(null)
                switchEnabled.isEnabled = it.enabled
                switchEnabled.isChecked = it.checked
                group.visibility = when (shouldShowGroup()) {
                    true -> VISIBLE
                    false -> GONE
                }
                switchEnabled.setOnCheckedChangeListener { _, checked ->
                    (listener.get() as? NotificationSettingListener)
                            ?.onPushNotificationsToggled(checked)
                }
            }

}
