/*
 * Shows one Card in a list row's MacCardView. setContent stores the card's id, uses it as the
 * view's shared-element transition name, draws the card with a type picked by CardTypeMapper, and
 * sets a click handler that passes the card and views to the adapter when that adapter is a
 * CardActionListener.
 */
package au.com.valrevan.cards.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import au.com.afg.cards.R
import au.com.valrevan.cards.view.item.CardItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.widget.MacCardView
import app.cards.CardActionListener
import app.cards.types.CardTypeMapper
import app.view2.CardContent
import app.recycler.BaseViewHolder

class CardViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CardItem>(inflater, R.layout.list_item_card, parent), CardContent {

    /**
     * Looked up on first access, after itemView has been inflated.
     */
    val macCardView: MacCardView by lazy { itemView.findViewById<MacCardView>(R.id.mac_card_view) }
    var cardId: String? = null

    fun setContent(cardItem: CardItem, itemAdapterListener: ItemAdapterListener) {
        cardId = cardItem.item.id
        ViewCompat.setTransitionName(macCardView, cardId)
        macCardView.bindCard(cardItem.item, IdSelector)
        macCardView.setOnClickListener {
            // The adapter is fetched when the click happens, not at bind time; if it is not a
            // CardActionListener the click does nothing.
            val itemAdapter = itemAdapterListener.get()
            (itemAdapter as? CardActionListener)?.onCardAction(cardItem.item, itemView, macCardView.mCardWrapper)
        }
    }

    /**
     * Single shared function object passed to bindCard, mapping each card to its Int type.
     */
    private object IdSelector : (Card) -> Int {
        override fun invoke(it: Card) = CardTypeMapper.getCardType(it)
    }
}
