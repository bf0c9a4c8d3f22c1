/*
 * Renders one notification history row: the constructor's init binds the icon, title and time
 * views, and setContent must run after it because the lateinit fields are unset until then.
 * setContent sets the icon from the notification's category, the message as the title and the time
 * as hours and minutes, then forwards row taps to the adapter listener.
 */
package au.com.valrevan.notificationhistory.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.transactions.icons.TransactionIconMapper
import app.util.formatDate
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.notificationhistory.view.item.NotificationHistoryItem
import au.com.valrevan.repository.notification.model.getDate
import butterknife.BindView
import butterknife.ButterKnife

class NotificationHistoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<NotificationHistoryItem>(inflater, R.layout.item_notification_history, parent) {

    @BindView(R.id.img_category)
    lateinit var imgCategory: ImageView
    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView
    @BindView(R.id.txt_time)
    lateinit var txtTime: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    internal fun setContent(notificationHistoryItem: NotificationHistoryItem, itemAdapterListener: ItemAdapterListener) {
        val item = notificationHistoryItem.getItem()
        imgCategory.setImageResource(TransactionIconMapper.iconResFor(item.category))
        txtTitle.text = item.message
        txtTime.text = item.getDate().formatDate("HH:mm")
        itemView.setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so the reported
            // position follows later moves; if get() returns null, the tap is dropped.
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}
