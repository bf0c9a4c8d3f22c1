/*
 * Binds a NotificationTypeItem to a row with its name, a category icon tinted by
 * TransactionIconMapper, an on/off switch, and a rule summary with a customise button. The summary
 * and button are shown only when the type can be disabled, is enabled and has a non-blank
 * ruleSummary. Toggling the switch recomputes that visibility from the new state and reports the
 * position and the checked state. A click on customise reports the type. Both callbacks go only to
 * a listener that is a NotificationListener.
 */
package au.com.valrevan.gcm.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback4.NotificationListener
import app.recycler.BaseViewHolder
import app.text.isBlankText
import app.transactions.icons.TransactionIconMapper
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.gcm.view.item.NotificationTypeItem
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Notification type view holder shows all notification types for which user can set alerts
 */
class NotificationTypeViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<NotificationTypeItem>(inflater, R.layout.list_item_notification_type, parent) {

  @BindView(R.id.img_category)
  lateinit var imgCategory: ImageView
  @BindView(R.id.img_customise)
  lateinit var mImgCustomise: View
  @BindView(R.id.txt_notification_name)
  lateinit var mNotificationName: TextView
  @BindView(R.id.txt_notification_rules)
  lateinit var mNotificationRules: TextView
  @BindView(R.id.switch_notification)
  lateinit var mSwitchNotification: SwitchMaterial

  init {
    ButterKnife.bind(this, itemView)
  }

  internal fun setContent(notificationTyeItem: NotificationTypeItem, itemAdapterListener: ItemAdapterListener) {
    mNotificationName.text = notificationTyeItem.item.displayName
    // Clears the old listener before isChecked is set below, so that programmatic change cannot
    // fire the previous row's callback through a recycled holder.
    mSwitchNotification.setOnCheckedChangeListener(null)
    if (notificationTyeItem.item.canDisable && notificationTyeItem.item.enabled && !notificationTyeItem.ruleSummary.isBlankText()) {
      mNotificationRules.visibility = View.VISIBLE
      mImgCustomise.visibility = View.VISIBLE
    } else {
      mNotificationRules.visibility = View.GONE
      mImgCustomise.visibility = View.GONE
    }
    imgCategory.setImageResource(TransactionIconMapper.iconResFor(notificationTyeItem.item.category))
    val colorRes = TransactionIconMapper.instance.colorResFor(notificationTyeItem.item.category)
    // When a category has no colour, the filter is cleared so a tint from an earlier bind does not
    // remain.
    if (colorRes != null) {
      imgCategory.setColorFilter(ContextCompat.getColor(imgCategory.context, colorRes))
    } else {
      imgCategory.clearColorFilter()
    }
    mNotificationRules.text = notificationTyeItem.ruleSummary
    // Types that cannot be disabled get a switch the user cannot change.
    mSwitchNotification.isEnabled = notificationTyeItem.item.canDisable
    // Checked unless the type can be disabled and is off. For example, canDisable=true with
    // enabled=false gives !(true && true) = false, so the switch is unchecked; canDisable=false
    // always gives checked, even when enabled is false.
    mSwitchNotification.isChecked = !(notificationTyeItem.item.canDisable && !notificationTyeItem.item.enabled)
    mSwitchNotification.setOnCheckedChangeListener { _, isChecked ->
      val listener = itemAdapterListener.get()
      if (listener is NotificationListener) {
        // Unlike at bind time, this checks only the summary and the new checked state. Turning the
        // switch on with a non-blank summary shows the rules.
        val visibility = if (notificationTyeItem.ruleSummary.isBlankText() || !isChecked) View.GONE else View.VISIBLE
        mNotificationRules.visibility = visibility
        mImgCustomise.visibility = visibility
        // adapterPosition is read when the click happens, not at bind time, so it reflects the
        // row's current position.
        listener.onNotificationToggled(adapterPosition, isChecked)
      }
    }
    mImgCustomise.setOnClickListener {
      val listener = itemAdapterListener.get()
      if (listener is NotificationListener) {
        listener.onNotificationTypeSelected(notificationTyeItem.item)
      }
    }
  }
}
