/*
 * Shows an info block with a title, a subtitle and a showCallUs flag, which the holder receives
 * together with the adapter listener.
 */
package au.com.valrevan.creditcardaccountclosure.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.creditcardaccountclosure.view.holder.InfoViewHolder
import java.io.Serializable

class InfoItem(data: InfoItem.InfoData) : BaseItem<InfoItem.InfoData, InfoViewHolder>(data) {

    /**
     * The id hashes the whole InfoData, so changing the title, subtitle or flag gives a new id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): InfoViewHolder = InfoViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: InfoViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * The generated equals and hashCode of this data class drive the id above.
     */
    data class InfoData(val title: String, val subTitle: String, val showCallUs: Boolean) :
        Serializable
}
