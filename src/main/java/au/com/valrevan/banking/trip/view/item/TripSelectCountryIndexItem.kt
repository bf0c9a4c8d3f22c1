/*
 * Wraps a single Char as a list row shown by TripSelectCountryIndexViewHolder. On bind, the holder
 * receives only the item, without the adapter listener.
 */
package au.com.valrevan.banking.trip.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.trip.view.holder.TripSelectCountryIndexViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class TripSelectCountryIndexItem(
    item: Char
) : BaseItem<Char, TripSelectCountryIndexViewHolder>(item) {

    override fun onBindViewHolder(
        holder: TripSelectCountryIndexViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // Only the item reaches the holder, so this binding gives the holder no callback for
        // reporting actions.
        holder.setContent(this)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TripSelectCountryIndexViewHolder {
        return TripSelectCountryIndexViewHolder(layoutInflater, parent)
    }
}
