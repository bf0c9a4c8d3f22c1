/*
 * Binds a NotificationAccountItem to a selectable account row. It sets the row width from the
 * item, then shows the account type icon, a truncated label, the BSB and account number, and a
 * selection overlay driven by mIsSelected. A click flips mIsSelected on the item, updates the
 * overlay and reports the account. Because the selection state lives on the item, rebinding a
 * recycled holder restores the correct overlay.
 */
package au.com.valrevan.gcm.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.accounts.AccountFormatter
import app.callback4.AccountSelectionListener
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.account.model.helper.iconId
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.gcm.view.item.NotificationAccountItem
import butterknife.BindView
import butterknife.ButterKnife

/**
 * Account view holder to display the account summary
 */
class NotificationAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<NotificationAccountItem>(inflater, R.layout.list_item_notification_account, parent) {

  @BindView(R.id.txt_account_name)
  lateinit var mAccountName: TextView
  @BindView(R.id.img_account)
  lateinit var mImgAccount: ImageView
  @BindView(R.id.layout)
  lateinit var mLayout: View
  @BindView(R.id.layout_fab)
  lateinit var mLayoutSelected: FrameLayout
  @BindView(R.id.txt_account_number)
  lateinit var mTxtAccountNumber: TextView

  init {
    // Assigns the lateinit view fields once per holder, before setContent can be called.
    ButterKnife.bind(this, itemView)
  }

  internal fun setContent(notificationAccountItem: NotificationAccountItem, itemAdapterListener: ItemAdapterListener) {
    val account = notificationAccountItem.item
    val layoutParams = mLayout.layoutParams
    // The width comes from the item, so whoever builds the items decides how wide each row is.
    layoutParams.width = notificationAccountItem.mItemWidth
    mLayout.layoutParams = layoutParams
    val padding = itemView.context.resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)
    // Applies the horizontal margin dimension to the left, top and right, with no bottom padding.
    mLayout.setPadding(padding, padding, padding, 0)
    mImgAccount.setImageDrawable(ContextCompat.getDrawable(itemView.context, account.accountTypeEnum.iconId))
    mAccountName.text = AccountFormatter.truncateLabel(account.nickname, account.product.productName)
    mTxtAccountNumber.text = account.formatBsbAccountNumber()
    // Both branches set visibility on every bind, because a recycled holder may still show the
    // previous item's overlay.
    if (notificationAccountItem.mIsSelected) {
      mLayoutSelected.visibility = View.VISIBLE
    } else {
      mLayoutSelected.visibility = View.GONE
    }
    // The listener is replaced on each bind so a click acts on the current item. If get() does not
    // return an AccountSelectionListener, the click does nothing and the selection is left
    // unchanged.
    itemView.setOnClickListener {
      val listener = itemAdapterListener.get()
      if (listener is AccountSelectionListener) {
        notificationAccountItem.mIsSelected = !notificationAccountItem.mIsSelected
        if (notificationAccountItem.mIsSelected) {
          mLayoutSelected.visibility = View.VISIBLE
        } else {
          mLayoutSelected.visibility = View.GONE
        }
        listener.onAccountSelected(account)
      }
    }
  }
}
