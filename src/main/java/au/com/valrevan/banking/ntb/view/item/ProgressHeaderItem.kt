/*
 * List item that carries step counts, a progress icon and optional title, title keys, hint and
 * description text; it builds a ProgressHeaderViewHolder and binds it with itself and the adapter
 * listener.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.ntb.view.holder.ProgressHeaderViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class ProgressHeaderItem(content: Content) : BaseItem<ProgressHeaderItem.Content, ProgressHeaderViewHolder>(content) {

    /**
     * The id ignores the content, so every ProgressHeaderItem shares one id.
     */
    override fun getId(): Long {
        return ProgressHeaderItem::class.java.simpleName.hashCode().toLong()
    }

    override fun getChangePayload(newItem: BaseItem<*, *>): Any? {
        return Any()
    }

    override fun onBindViewHolder(holder: ProgressHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ProgressHeaderViewHolder {
        return ProgressHeaderViewHolder(layoutInflater, parent)
    }

    /**
     * As a data class, equality covers all seven fields; every field except step, stepTotal and
     * progressIcon may be null.
     */
    data class Content(
        val step: Int,
        val stepTotal: Int,
        val progressIcon: Int,
        val title: String?,
        val titleKeys: List<String>?,
        val titleHint: String?,
        val description: String?
    ) : Serializable
}
