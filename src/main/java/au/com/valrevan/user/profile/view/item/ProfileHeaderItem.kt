/*
 * Wraps a header string as a list item whose holder shows that string. The id is the hash of the
 * class simple name plus the item text, so equal headers get equal ids.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.ProfileHeaderViewHolder

class ProfileHeaderItem(header: String) : BaseItem<String, ProfileHeaderViewHolder>(header) {

    override fun getId(): Long = (ProfileHeaderItem::class.java.simpleName + item).hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = ProfileHeaderViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: ProfileHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this.item)
    }
}
