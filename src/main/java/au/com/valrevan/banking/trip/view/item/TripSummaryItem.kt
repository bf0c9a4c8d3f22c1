/*
 * Wraps a Trip, together with a mutable expanded flag, as a list row shown by
 * TripSummaryViewHolder. Its id is a fixed constant. Equality adds the expanded flag to the base
 * comparison, so the same trip in its expanded and collapsed states gives two unequal items.
 */
package au.com.valrevan.banking.trip.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.trip.view.holder.TripSummaryViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.trip.model.Trip

class TripSummaryItem(trip: Trip,
                      var expanded: Boolean
) : BaseItem<Trip, TripSummaryViewHolder>(trip) {
    /**
     * A fixed constant, so every instance reports the same id regardless of which trip it holds.
     */
    override fun getId() = 1585686100L

    override fun onBindViewHolder(holder: TripSummaryViewHolder, itemAdapterListener: ItemAdapterListener) {
        // The listener goes to the holder along with the item, so the holder can read the expanded
        // flag and report user actions.
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TripSummaryViewHolder {
        return TripSummaryViewHolder(layoutInflater, parent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripSummaryItem) return false
        if (!super.equals(other)) return false
        // Toggling expanded makes an otherwise identical item unequal, so the change counts as
        // different content.
        if (expanded != other.expanded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes the flag's hash into the base hash so that equal items always have equal hashes.
        result = 31 * result + expanded.hashCode()
        return result
    }
}
