/*
 * A list item whose only data is a button label string, bound together with the adapter listener
 * to a SecondaryButtonViewHolder.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.SecondaryButtonViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * text is public here and is also passed to BaseItem as the item value.
 */
class SecondaryButtonItem(val text: String) : BaseItem<String, SecondaryButtonViewHolder>(text) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SecondaryButtonViewHolder =
        SecondaryButtonViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: SecondaryButtonViewHolder, itemAdapterListener: ItemAdapterListener) =
        holder.setContent(item, itemAdapterListener)
}
