/*
 * Binds one category row in notification settings: a checkbox for the alert, an optional amount
 * description and an edit button. A toggle from the checkbox or from a tap on the whole row
 * becomes a new CategoryNotificationSetting carrying the row's account, category and amount. It is
 * passed on only when the listener is a CategoryNotificationSettingListener. The checkbox listener
 * is removed before the bound state is applied.
 */
package notificationsettings

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.BaseViewHolder
import app.util.CurrencyFormatter
import au.com.afg.mbankingsettings.R
import au.com.valrevan.banking.settings.view.item.CategoryNotificationSettingItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.notification.model.CategoryNotificationSetting
import notificationsettings2.CategoryNotificationSettingData
import java.math.BigDecimal

class CategoryNotificationSettingViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<CategoryNotificationSettingItem>(inflater, R.layout.list_item_category_notification_setting, parent) {

    private val txtName by lazy { itemView.findViewById<TextView>(R.id.txt_category_name) }
    private val txtDescription by lazy { itemView.findViewById<TextView>(R.id.txt_category_description) }
    private val checkbox by lazy { itemView.findViewById<CheckBox>(R.id.checkbox) }
    private val btnEdit by lazy { itemView.findViewById<ImageView>(R.id.btn_edit) }
    private val categoryLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.category) }

    fun bind(item: CategoryNotificationSettingItem, listener: ItemAdapterListener) =
            item.item.let {
                checkbox.setOnCheckedChangeListener(null)
                txtName.text = it.name
                when {
                    // The description is shown only when hasValidAmount holds. For example, "0.00"
                    // compares equal to zero and hides it, while "25" is formatted into the string
                    // resource.
                    it.hasValidAmount() -> {
                        txtDescription.visibility = VISIBLE
                        txtDescription.text = itemView.resources.getString(R.string.push_notifications_setting_category_description, CurrencyFormatter.formatNumericString(it.amount))
                    }
                    else -> txtDescription.visibility = GONE
                }
                checkbox.isChecked = it.checked
                checkbox.setOnCheckedChangeListener { _, b -> notifyCategoryChanged(listener, it, b) }
                // A null amount is sent to onCategoryEdit as an empty string.
                btnEdit.setOnClickListener { _ ->
                    (listener.get() as? CategoryNotificationSettingListener)?.onCategoryEdit(it.accountId, it.categoryId, it.amount ?: "")
                }
                when {
                    // Row taps are handled only when the setting can be disabled. They ask for the
                    // opposite of the checkbox's current state but do not change the checkbox, so
                    // it only updates when the row is bound again.
                    it.canDisable -> categoryLayout.setOnClickListener { _ ->
                        notifyCategoryChanged(listener, it, !checkbox.isChecked)
                    }
                    else -> categoryLayout.setOnClickListener(null)
                }
                // The edit button needs the setting to be both editable and on.
                btnEdit.visibility = when {
                    it.editable && it.checked -> VISIBLE
                    else -> GONE
                }
                checkbox.isEnabled = it.canDisable
            }

    private fun notifyCategoryChanged(listener: ItemAdapterListener, data: CategoryNotificationSettingData, checked: Boolean) {
        (listener.get() as? CategoryNotificationSettingListener)?.onCategorySettingChanged(CategoryNotificationSetting(
                accountId = data.accountId,
                categoryId = data.categoryId,
                amount = data.amount,
                enabled = checked))
    }

    /**
     * compareTo is used so that "0" and "0.00" both count as zero, which equals would not. A
     * non-numeric amount makes the BigDecimal constructor throw, and a null amount yields false
     * through the elvis.
     */
    private fun CategoryNotificationSettingData.hasValidAmount() = editable && checked && amount?.let { !it.isEmpty() && BigDecimal(it).compareTo(BigDecimal.ZERO) != 0 }
            ?: false
}
