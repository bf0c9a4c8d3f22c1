/*
 * Returns the productOfferEligibilityList held by the model, as EligibilityListSelector does,
 * without filtering its entries.
 */
package account.detail

import au.com.valrevan.repository.offers.model.ProductOfferEligibility
import au.com.valrevan.repository.offers.model.ProductOfferEligibilityListModel
import app.functional.UnaryFunction

object ExtractEligibilityList : UnaryFunction<ProductOfferEligibilityListModel, List<ProductOfferEligibility>> {
    override fun invoke(value: ProductOfferEligibilityListModel) = value.productOfferEligibilityList
}
