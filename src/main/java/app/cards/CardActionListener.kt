package app.cards

import android.view.View
import au.com.valrevan.repository.cards.model.Card

/**
 * Listener for actions on a [Card]
 */
interface CardActionListener {
    /**
     * Handles an action on [card]
     */
    fun onCardAction(card: Card, cardView: View?, actionView: View?)
}
