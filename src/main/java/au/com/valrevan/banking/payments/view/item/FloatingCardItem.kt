/*
 * Shows an icon and a title as a card list item; the pair is packed into ItemData, and only that
 * data, not the item, reaches FloatingCardViewHolder.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.FloatingCardViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class FloatingCardItem(val icon: Int, val title: String) :
    BaseItem<FloatingCardItem.ItemData, FloatingCardViewHolder>(
        ItemData(icon, title)
    ) {

    data class ItemData(val icon: Int, val title: String) : Serializable

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): FloatingCardViewHolder {
        return FloatingCardViewHolder(layoutInflater, parent)
    }

    /**
     * Hashes the class name joined to the title, e.g. "FloatingCardItem" + "Pay" gives
     * "FloatingCardItemPay"; the icon is ignored, so two cards with the same title share an id.
     */
    override fun getId(): Long {
        val str = FloatingCardItem::class.java.simpleName + item.title
        return str.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: FloatingCardViewHolder, itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(item, itemAdapterListener)
    }

}
