/*
 * Wraps a Card as a list item that creates a CardViewHolder and binds it by passing itself and the
 * adapter listener to setContent.
 */
package au.com.valrevan.cards.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.cards.view.holder.CardViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.cards.model.Card

class CardItem(card: Card) : BaseItem<Card, CardViewHolder>(card) {
    /**
     * The stable id is the hash of the card's id string, so a null id throws here and two ids with
     * equal hashes get the same id.
     */
    override fun getId(): Long = item.id!!.hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        CardViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: CardViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}
