/*
 * Header item for the attachment section, carrying a size-hint text and an add-button flag that
 * defaults to true. It creates a HeaderAttachmentViewHolder and binds by passing itself to
 * setContent.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class HeaderAttachmentItem(item: ItemData) :
        BaseItem<HeaderAttachmentItem.ItemData, HeaderAttachmentViewHolder>(item) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): HeaderAttachmentViewHolder {
        return HeaderAttachmentViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: HeaderAttachmentViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    data class ItemData(val attachmentSizeHint: String, val isAddButtonVisible: Boolean = true) : Serializable
}
