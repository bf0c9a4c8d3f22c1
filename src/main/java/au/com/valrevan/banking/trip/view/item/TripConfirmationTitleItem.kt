/*
 * Wraps a String as a list row shown by TripConfirmationTitleViewHolder. On bind, the holder
 * receives only the item.
 */
package au.com.valrevan.banking.trip.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.trip.view.holder.TripConfirmationTitleViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class TripConfirmationTitleItem(item: String) : BaseItem<String, TripConfirmationTitleViewHolder>(item) {
    override fun onBindViewHolder(
        holder: TripConfirmationTitleViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // No listener is forwarded, so this binding gives the holder no path for reporting user
        // actions.
        holder.setContent(this)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TripConfirmationTitleViewHolder {
        return TripConfirmationTitleViewHolder(layoutInflater, parent)
    }
}
