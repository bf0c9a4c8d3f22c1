/*
 * List item that pairs an icon resource id with a text label; it creates an IconTextViewHolder and
 * hands itself to that holder on bind.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.ntb.view.holder.IconTextViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class NtbIconTextItem(content: Content) : BaseItem<NtbIconTextItem.Content, IconTextViewHolder>(content) {

    /**
     * The class name and the text are joined (for example "NtbIconTextItemHome") and the Int hash
     * is widened to Long, so items with equal text share an id.
     */
    override fun getId(): Long {
        return (NtbIconTextItem::class.java.simpleName + item.text).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: IconTextViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): IconTextViewHolder {
        return IconTextViewHolder(layoutInflater, parent)
    }

    data class Content(val icon: Int, val text: String) : Serializable

}
