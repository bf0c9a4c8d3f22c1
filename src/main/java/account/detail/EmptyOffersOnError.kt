/*
 * Turns any Throwable into an empty offer list; the error itself is dropped, not logged or
 * rethrown.
 */
package account.detail

import au.com.valrevan.repository.offers.model.ProductOfferEligibility
import app.functional.UnaryFunction

object EmptyOffersOnError : UnaryFunction<Throwable, List<ProductOfferEligibility>> {
    override fun invoke(error: Throwable): List<ProductOfferEligibility> = emptyList()
}
