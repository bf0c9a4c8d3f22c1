/*
 * Holds the fetched cards, which may be null, along with any partial errors, stamped with the
 * receipt time for caching.
 */
package au.com.valrevan.repository.cards.model

import au.com.valrevan.helper.Error
import app.common.CachedResponse

data class CardDetailsList(
    val cardList: List<Card>?,
    val partialErrors: List<Error>,
    override var timeReceived:  Long = currentTimeMillis()
) : CachedResponse()
