/*
 * Tests an eligibility list with its hasEligibleOffers extension, as a function value that can be
 * passed where a predicate is expected.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.offers.model.ProductOfferEligibilityListModel
import au.com.valrevan.repository.offers.model.hasEligibleOffers

internal object HasEligibleOffersPredicate : (ProductOfferEligibilityListModel) -> Boolean {

    override fun invoke(eligibility: ProductOfferEligibilityListModel) = eligibility.hasEligibleOffers()
}
