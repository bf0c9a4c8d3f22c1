/*
 * Wraps a PushNotification as a list item that sits under sticky date headers and creates and
 * binds the row holder for it. Header ids come from the formatted day, so notifications from the
 * same calendar day share one header, and onBindHeaderViewHolder draws that header's date.
 */
package au.com.valrevan.notificationhistory.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.formatDate
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.notificationhistory.view.holder.NotificationHistoryViewHolder
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.repository.notification.model.PushNotification
import au.com.valrevan.repository.notification.model.getDate

class NotificationHistoryItem(val pushNotification: PushNotification) : BaseItem<PushNotification, NotificationHistoryViewHolder>(pushNotification), StickyItem {
    override fun getHeaderId(): Long {
        // The pattern drops the time of day, so notifications at 09:00 and 17:30 on one date
        // format to the same string and get the same header id.
        return getItem().getDate().formatDate("E, d MMM yyyy").hashCode().toLong()
    }

    override fun getId(): Long {
        // The id comes from notificationId alone, so it stays the same across rebinds of the same
        // notification.
        return pushNotification.notificationId.hashCode().toLong()
    }

    /**
     * The holder must be a StickHeaderViewHolder; any other type throws ClassCastException here.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as StickHeaderViewHolder).renderDate(getItem().getDate())
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): NotificationHistoryViewHolder {
        return NotificationHistoryViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: NotificationHistoryViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}
