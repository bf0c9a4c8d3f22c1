/*
 * Shows one disclaimer string as a list item, creating a DisclaimerViewHolder and binding it by
 * passing the whole item with the adapter listener.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.DisclaimerViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * There is no id or change-payload override here, so both come from BaseItem.
 */
class DisclaimerItem(val disclaimer: String) : BaseItem<String, DisclaimerViewHolder>(disclaimer) {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): DisclaimerViewHolder {
        return DisclaimerViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: DisclaimerViewHolder, itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }
}
