/*
 * Represents a full-width error row that can sit in a sticky-header group. The BaseItem payload is
 * only the tag, which drives the id. The message and groupName are separate fields: the message
 * goes to ErrorTryAgainViewHolder with the listener, and groupName picks the header id and its
 * rendered label. Equals and hashCode add both fields to the base comparison, so items differing
 * only in text or group are unequal despite sharing an id.
 */
package au.com.valrevan.recyclerview.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.ErrorTryAgainViewHolder
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder

open class ErrorFullWidthItem(
    tag: String = "ErrorFullWidthItem",
    val message: kotlin.String,
    val groupName: kotlin.String? = null
) :
    BaseItem<String, ErrorTryAgainViewHolder>(
        tag
    ),
    StickyItem {
    /**
     * An item with no group gets header id 0. Otherwise the group name's hash is used, so items in
     * the same group share one header.
     */
    override fun getHeaderId(): Long = groupName?.hashCode()?.toLong() ?: 0

    override fun getId(): Long {
        return "${this::class.java.simpleName}$item".hashCode().toLong()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ErrorTryAgainViewHolder = ErrorTryAgainViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: ErrorTryAgainViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) = holder.setContent(message, itemAdapterListener)

    /**
     * Expects a StickHeaderViewHolder; a null or any other holder type makes this cast throw.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as StickHeaderViewHolder).render(groupName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorFullWidthItem) return false
        if (!super.equals(other)) return false

        if (message != other.message) return false
        if (groupName != other.groupName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (groupName?.hashCode() ?: 0)
        return result
    }
}
