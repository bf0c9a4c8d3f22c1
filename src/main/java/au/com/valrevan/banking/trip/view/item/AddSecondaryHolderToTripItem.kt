/*
 * Wraps a Boolean as a list row. The row creates an AddSecondaryHolderToTripViewHolder and, on
 * bind, hands both itself and the adapter listener to that holder.
 */
package au.com.valrevan.banking.trip.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.trip.view.holder.AddSecondaryHolderToTripViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class AddSecondaryHolderToTripItem(item: Boolean) : BaseItem<Boolean, AddSecondaryHolderToTripViewHolder>(item) {
    /**
     * Returns a fixed constant, so every instance reports the same id no matter which Boolean it
     * wraps.
     */
    override fun getId() = 223519570L

    override fun onBindViewHolder(
        holder: AddSecondaryHolderToTripViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // Passing the listener lets the holder report user actions back to the adapter's owner.
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AddSecondaryHolderToTripViewHolder {
        return AddSecondaryHolderToTripViewHolder(layoutInflater, parent)
    }
}
