/*
 * Wraps an announcement DTO as a dashboard widget item. It creates an AnnouncementViewHolder and
 * gives it the announcement and the adapter listener when bound.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.AnnouncementViewHolder
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

/**
 * Client announcement for the user
 */
class AnnouncementItem(announcement: AnnouncementDto, widget: WidgetDto): WidgetItem<AnnouncementDto, AnnouncementViewHolder>(announcement, widget) {

    /**
     * The id comes from the hash of the announcement's id, so two items with equal ids get the
     * same id. Every announcement with a null id falls back to the shared ID constant.
     */
    override fun getId(): Long = if(this.item.id != null) this.item.id!!.hashCode().toLong() else ID
    
    override fun onBindViewHolder(holder: AnnouncementViewHolder, itemAdapterListener: ItemAdapterListener) {
        // The holder gets the announcement plus the listener, so it can report user actions back
        // to the adapter.
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AnnouncementViewHolder {
        return AnnouncementViewHolder(layoutInflater, parent)
    }

    companion object {
        const val ID = 89345938475L
    }
}
