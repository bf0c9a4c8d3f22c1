/*
 * Represents a message card styled by a StatusStyleSet, which defaults to Info. The tag is the
 * BaseItem payload and alone drives the id. Equals and hashCode also compare message and styleSet.
 * The holder receives the whole item together with the listener.
 */
package au.com.valrevan.recyclerview.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.Keep

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.MessageCardViewHolder

@Keep
open class MessageCardItem(
    tag: String = "MessageCardItem",
    val message: String,
    val styleSet: StatusStyleSet = StatusStyleSet.Info()
) : BaseItem<String, MessageCardViewHolder>(tag) {
    override fun getId(): Long {
        // Two cards with the same class and tag share an id even when their message or style
        // differ; equals is what tells them apart.
        return "${this::class.java.simpleName}$item".hashCode().toLong()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): MessageCardViewHolder = MessageCardViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: MessageCardViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) = holder.setContent(this, itemAdapterListener)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageCardItem) return false
        if (!super.equals(other)) return false

        if (message != other.message) return false
        // Relies on StatusStyleSet's value equality, so two separately created Info() instances
        // match.
        if (styleSet != other.styleSet) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + styleSet.hashCode()
        return result
    }
}
