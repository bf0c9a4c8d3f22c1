package androidpay.card

import au.com.valrevan.repository.cards.model.InAppCard

/**
 * Card filter that returns true for every input.
 */
object AcceptAllCards : (InAppCard) -> Boolean {
    /**
     * The card is never read, so every card passes this filter.
     */
    override fun invoke(it: InAppCard): Boolean = true
}
