/*
 * Item that makes a HeaderViewHolder and binds it with the whole item. Two headers with equal text
 * are equal and share BaseItem's default id.
 */
package au.com.valrevan.telrario.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.holder.HeaderViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * A section header whose text is the item's value.
 */
class HeaderItem(header: String) : BaseItem<String, HeaderViewHolder>(header) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder =
        HeaderViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: HeaderViewHolder, listener: ItemAdapterListener) {
        // The listener is not handed to the holder, so a header row cannot report taps through it.
        holder.setContent(this)
    }
}
