/*
 * Shows a single string as a list row. The text becomes the BaseItem value and is passed, together
 * with the adapter listener, to PlainTextViewHolder when the row is bound.
 */
package au.com.valrevan.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.holder.PlainTextViewHolder

class PlainTextItem(text: String) :
    BaseItem<String, PlainTextViewHolder>(text) {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PlainTextViewHolder = PlainTextViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: PlainTextViewHolder, itemAdapterListener: ItemAdapterListener) {
        // item is the text that was given to the constructor.
        holder.setContent(item, itemAdapterListener)
    }
}
