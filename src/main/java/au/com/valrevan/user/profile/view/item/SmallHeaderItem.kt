/*
 * Wraps a header string as a list item that SmallHeaderViewHolder displays. The id hashes the
 * class simple name with the header text, so it differs from a ProfileHeaderItem with the same
 * text only through the class name.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.SmallHeaderViewHolder

class SmallHeaderItem(header: String) : BaseItem<String, SmallHeaderViewHolder>(header) {
    override fun getId(): Long = (SmallHeaderItem::class.java.simpleName + this.item).hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SmallHeaderViewHolder =
            SmallHeaderViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: SmallHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this.item)
    }
}
