/*
 * A list item that shows one warning string. The whole item and the adapter listener are passed to
 * a WarningViewHolder.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.WarningViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * The warning string goes straight to BaseItem as the item value, and getId is not overridden
 * here.
 */
class WarningItem(warning: String) : BaseItem<String, WarningViewHolder>(warning) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): WarningViewHolder =
        WarningViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: WarningViewHolder, itemAdapterListener: ItemAdapterListener) =
        holder.setContent(this, itemAdapterListener)
}
