/*
 * A title-and-value row, with a caller-chosen tag passed to BaseItem as its item; binding passes
 * this item and the adapter listener to HeaderValueViewHolder.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.HeaderValueViewHolder

class HeaderValueItem(tag: String,
                      val title: String,
                      val value: String) : BaseItem<String, HeaderValueViewHolder>(
    tag
) {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): HeaderValueViewHolder {
        return HeaderValueViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: HeaderValueViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun getId(): Long {
        // The id hashes tag, title and value joined into one string, for example "fee" + "Fee" +
        // "$2" becomes "feeFee$2". No equals override exists here, so equality is whatever
        // BaseItem defines.
        return (item + title + value).hashCode().toLong()
    }



}
