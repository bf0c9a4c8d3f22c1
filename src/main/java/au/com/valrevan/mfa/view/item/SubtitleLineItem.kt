/*
 * Shows one line of subtitle text. The string passed in is the wrapped item, and its hash is the
 * row id. Binding passes only the item to SubtitleLineViewHolder and leaves the adapter listener
 * unused.
 */
package au.com.valrevan.mfa.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.viewholder.SubtitleLineViewHolder

class SubtitleLineItem(data: String) : BaseItem<String, SubtitleLineViewHolder>(data) {

    override fun getId(): Long {
        return item.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: SubtitleLineViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SubtitleLineViewHolder {
        return SubtitleLineViewHolder(layoutInflater, parent)
    }
}
