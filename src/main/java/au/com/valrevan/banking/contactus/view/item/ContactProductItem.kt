/*
 * Wraps a product's title, icon and selected flag in a serializable ItemData for the list adapter,
 * which creates a ContactProductViewHolder and binds it with this item.
 */
package au.com.valrevan.banking.contactus.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.DrawableRes

import au.com.valrevan.banking.contactus.view.holder.ContactProductViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

import java.io.Serializable

class ContactProductItem(title: String, icon: Int, isSelected: Boolean) :
    BaseItem<ContactProductItem.ItemData, ContactProductViewHolder>(
        ItemData(
            title,
            icon,
            isSelected
        )
    ) {
    /**
     * The id depends only on the title, so an item rebuilt with a different selection or icon
     * keeps the same id.
     */
    override fun getId(): Long = item.title.hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ContactProductViewHolder {
        return ContactProductViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: ContactProductViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    data class ItemData(
        val title: String,
        @DrawableRes val icon: Int,
        val selected: Boolean
    ) : Serializable
}
