/*
 * Maps a ProductOfferEligibilityListModel to the productOfferEligibilityList it holds, returning
 * that list as is, with no filtering of its entries.
 */
package account.detail

import au.com.valrevan.repository.offers.model.ProductOfferEligibility
import au.com.valrevan.repository.offers.model.ProductOfferEligibilityListModel
import app.functional.UnaryFunction

object EligibilityListSelector : UnaryFunction<ProductOfferEligibilityListModel, List<ProductOfferEligibility>> {
    override fun invoke(value: ProductOfferEligibilityListModel) = value.productOfferEligibilityList
}
