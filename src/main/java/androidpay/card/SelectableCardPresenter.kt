/*
 * Contract for a presenter that reacts to a card selected by id and to an empty list.
 */
package androidpay.card

import app.cards.view.CardDetailsListView
import au.com.valrevan.mvp.Presenter

abstract class SelectableCardPresenter : Presenter<CardDetailsListView>() {
    abstract fun onCardSelected(cardId: String)
    abstract fun onEmptyList()
}
