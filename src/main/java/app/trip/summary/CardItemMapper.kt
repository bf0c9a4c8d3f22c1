/*
 * Builds the list items for choosing a card for a trip from a CardListState. It starts with at
 * most one info message chosen by which card types the user holds, then adds a spacer, then one
 * selectable item per card.
 */
package app.trip.summary

import au.com.valrevan.banking.trip.view.item.CardInformationItem
import au.com.valrevan.banking.trip.view.item.SelectCardForTripItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.widget.SpaceItem

class CardItemMapper(private val cardMapper: (Card) -> Int) {

    fun buildItems(data: CardListState): List<BaseItem<*, *>> {
        return mutableListOf<BaseItem<*, *>>().apply {
            // Having both types takes precedence over either alone. With neither type, no info
            // item is added.
            if (data.hasCreditCard && data.hasDebitCard) {
                add(CardInformationItem("Debit and credit cards feature a great exchange rate and $0 international transaction fees on all purchases. Credit cards also earn rewards points on eligible international purchases."))
            } else if (data.hasCreditCard) {
                add(CardInformationItem("Credit cards feature $0 international transaction fees on purchases with a great exchange rate, and earn rewards points on eligible international purchases."))
            } else if (data.hasDebitCard) {
                add(CardInformationItem("Debit cards feature a great exchange rate and $0 international transaction fees on all purchases."))
            }
            add(SpaceItem("top", "xlarge"))
            // Each item receives the same cardMapper, which turns a Card into an Int.
            addAll(data.cardList.map { carSelectable ->
                SelectCardForTripItem(carSelectable, cardMapper)
            })
        }
    }
}
