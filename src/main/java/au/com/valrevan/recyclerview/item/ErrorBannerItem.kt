/*
 * Represents a banner row for an error message, whose holder receives the message string and the
 * adapter listener.
 */
package au.com.valrevan.recyclerview.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.ErrorBannerViewHolder

open class ErrorBannerItem(
    message: String
) : BaseItem<String, ErrorBannerViewHolder>(message) {
    /**
     * Uses ErrorBannerItem::class instead of this::class. Subclasses of this open class therefore
     * share the base class's id, and each other's.
     */
    override fun getId(): Long = ErrorBannerItem::class.java.simpleName.hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ErrorBannerViewHolder = ErrorBannerViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: ErrorBannerViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) = holder.setContent(item, itemAdapterListener)
}
