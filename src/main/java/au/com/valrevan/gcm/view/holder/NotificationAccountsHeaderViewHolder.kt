/*
 * Binds a header row whose title is taken directly from the item value of
 * NotificationAccountsHeaderItem.
 */
package au.com.valrevan.gcm.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.gcm.view.item.NotificationAccountsHeaderItem
import butterknife.BindView
import butterknife.ButterKnife

/**
 * Title view holder to display the header title.
 */
class NotificationAccountsHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<NotificationAccountsHeaderItem>(inflater, R.layout.list_item_notification_accounts_header, parent) {

  @BindView(R.id.txt_title)
  lateinit var mTitle: TextView

  init {
    // Assigns mTitle once per holder so setContent can set the text on each bind.
    ButterKnife.bind(this, itemView)
  }

  internal fun setContent(notificationAccountsHeaderItem: NotificationAccountsHeaderItem) {
    mTitle.text = notificationAccountsHeaderItem.item
  }

}
