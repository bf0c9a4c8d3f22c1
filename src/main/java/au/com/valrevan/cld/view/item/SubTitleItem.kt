/*
 * Renders a subtitle string row: the holder gets the whole item and the listener, and the id is
 * the text's hash widened to Long, so two subtitles with identical text report the same id.
 */
package au.com.valrevan.cld.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.cld.view.holder.SubTitleViewHolder

class SubTitleItem(subTitle: String) : BaseItem<String, SubTitleViewHolder>(subTitle) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SubTitleViewHolder {
        return SubTitleViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: SubTitleViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun getId(): Long {
        return item.hashCode().toLong()
    }
}
