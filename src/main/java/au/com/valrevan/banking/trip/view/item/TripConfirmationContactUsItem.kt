/*
 * Wraps a String as a list row shown by TripConfirmationContactUsViewHolder. On bind, the row
 * passes both itself and the adapter listener to the holder.
 */
package au.com.valrevan.banking.trip.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.trip.view.holder.TripConfirmationContactUsViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class TripConfirmationContactUsItem(item: String) : BaseItem<String, TripConfirmationContactUsViewHolder>(item) {
    override fun onBindViewHolder(
        holder: TripConfirmationContactUsViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // This holder receives the listener, unlike the title row in the same screen package, so
        // it can report user actions.
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TripConfirmationContactUsViewHolder {
        return TripConfirmationContactUsViewHolder(layoutInflater, parent)
    }
}
