/*
 * Wraps a card choice as a list row shown by SelectCardForTripViewHolder. The base item is the
 * account's resourceId string. The row also carries a Card-to-Int mapper that the holder can read
 * back. Equality adds the full CardSelectable on top of the base comparison.
 */
package au.com.valrevan.banking.trip.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.trip.view.holder.SelectCardForTripViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.cards.model.Card

import app.trip.summary.CardSelectable

/**
 * The mapper is kept only for the holder and is left out of equals and hashCode, so two items that
 * differ only in their mapper compare equal.
 */
class SelectCardForTripItem(
    var cardSelectable: CardSelectable,
    private val cardMapper: (Card) -> Int
) : BaseItem<String, SelectCardForTripViewHolder>(cardSelectable.account.resourceId) {

    /**
     * Gives the bound holder access to the mapper that was supplied when the item was created.
     */
    fun getCardMapper(): (Card) -> Int {
        return cardMapper
    }

    override fun onBindViewHolder(
        holder: SelectCardForTripViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SelectCardForTripViewHolder {
        return SelectCardForTripViewHolder(layoutInflater, parent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectCardForTripItem) return false
        if (!super.equals(other)) return false
        // Items with the same resourceId but a different CardSelectable compare unequal.
        if (cardSelectable != other.cardSelectable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cardSelectable.hashCode()
        return result
    }
}
