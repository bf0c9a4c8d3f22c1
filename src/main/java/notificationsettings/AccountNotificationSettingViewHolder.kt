/*
 * Binds one account row of a notification settings list: name, description, account-type icon and
 * an on/off switch. Views are looked up lazily on first use. On each bind the switch listener is
 * removed before the checked state is set from data and attached again afterwards, so the
 * programmatic change is not reported as a toggle. User toggles reach the listener only when
 * ItemAdapterListener.get() returns an AccountNotificationSettingListener.
 */
package notificationsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.mbankingsettings.R
import au.com.valrevan.account.model.helper.iconId
import au.com.valrevan.banking.settings.view.item.AccountNotificationSettingItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import com.google.android.material.switchmaterial.SwitchMaterial

class AccountNotificationSettingViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AccountNotificationSettingItem>(inflater, R.layout.list_item_account_notification_setting, parent) {

    private val txtName by lazy { itemView.findViewById<TextView>(R.id.txt_account_name) }
    private val txtDescription by lazy { itemView.findViewById<TextView>(R.id.txt_description) }
    private val switchEnabled by lazy { itemView.findViewById<SwitchMaterial>(R.id.switch_enabled) }
    private val imageIcon by lazy { itemView.findViewById<ImageView>(R.id.img_icon) }

    fun bind(item: AccountNotificationSettingItem, listener: ItemAdapterListener) =
            item.item.let {
                switchEnabled.setOnCheckedChangeListener(null)
                txtName.text = it.name
                txtDescription.text = it.description
                switchEnabled.isChecked = it.checked
                // With no account type the drawable is null, which clears any icon left over from
                // a recycled row.
                imageIcon.setImageDrawable(it.accountType?.run {
                    itemView.resources.getDrawable(iconId)
                })
                switchEnabled.setOnCheckedChangeListener { _, checked ->
                    (listener.get() as? AccountNotificationSettingListener)
                            ?.onAccountNotificationChanged(it.id, checked)
                }
            }

}
