/*
 * Holds a Content record of three texts and an icon flag, and hands the whole item and the adapter
 * listener to its holder on bind. The id hashes the class simple name with Content's data-class
 * toString, which lists every field, so a change to any field gives a new id.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.ProfileMacIdViewHolder
import java.io.Serializable

class ProfileMacIdItem(content: Content) : BaseItem<ProfileMacIdItem.Content, ProfileMacIdViewHolder>(content) {
    override fun getId(): Long = (ProfileMacIdItem::class.java.simpleName + this.item).hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = ProfileMacIdViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: ProfileMacIdViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    data class Content constructor(
        val text1: String,
        val text2: String?,
        val text3: String?,
        val isIconVisible: Boolean
    ) : Serializable
}
