/*
 * Wraps a String as a list row shown by CardInfoViewHolder. On bind, the holder receives only the
 * item.
 */
package au.com.valrevan.banking.trip.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.trip.view.holder.CardInfoViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class CardInformationItem(item: String) : BaseItem<String, CardInfoViewHolder>(item) {
    override fun onBindViewHolder(
        holder: CardInfoViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // The adapter listener is not forwarded here, so this binding gives the holder no way to
        // call back.
        holder.setContent(this)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CardInfoViewHolder {
        return CardInfoViewHolder(layoutInflater, parent)
    }
}
