/*
 * A selectable country row. Its identity is the class name plus the numeric country id, and it is
 * bound through CountryChoiceViewHolder together with the adapter listener.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.ntb.view.holder.CountryChoiceViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class CountryChoiceItem(content: Content) :
    BaseItem<CountryChoiceItem.Content, CountryChoiceViewHolder>(
        content
    ) {
    /**
     * For example, id 5 gives the hash of "CountryChoiceItem5". Changing text, flag or checked
     * keeps the same id, so the row is treated as updated instead of being replaced.
     */
    override fun getId(): Long {
        return "${javaClass.simpleName}${item.id}".hashCode().toLong()
    }

    /**
     * Returns a new object on each call, so payloads never match between calls.
     */
    override fun getChangePayload(newItem: BaseItem<*, *>): Any {
        return Any()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CountryChoiceViewHolder {
        return CountryChoiceViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: CountryChoiceViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * Serializable so the content can be stored in a Bundle or passed through one.
     */
    data class Content(
        val id: Int,
        val text: String,
        val flagEmoji: String,
        val checked: Boolean
    ) : Serializable
}
