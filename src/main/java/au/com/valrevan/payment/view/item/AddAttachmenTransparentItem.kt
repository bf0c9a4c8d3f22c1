/*
 * A placeholder list row whose String payload is just its own class name; on bind it hands itself
 * and the adapter listener to AddAttachmentTransparentViewHolder, which it also creates.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.transaction.view.holder.AddAttachmentTransparentViewHolder

class AddAttachmenTransparentItem :
        BaseItem<String, AddAttachmentTransparentViewHolder>(AddAttachmenTransparentItem::class.java.name) {

    /**
     * The payload is the same fixed string for every instance, so all instances share one id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onBindViewHolder(holder: AddAttachmentTransparentViewHolder,
                                  itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): AddAttachmentTransparentViewHolder {
        return AddAttachmentTransparentViewHolder(layoutInflater, parent)
    }
}
