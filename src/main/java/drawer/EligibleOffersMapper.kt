/*
 * Maps an offer eligibility response to whether any offers are eligible, and a wrapper whose
 * modelOrNull is null gives false. observeOffers uses the result to feed canShowProductOffers.
 */
package drawer

import au.com.valrevan.repository.offers.model.ProductOfferEligibilityListModel
import au.com.valrevan.repository.offers.model.hasEligibleOffers
import app.common.ModelWrapper

object EligibleOffersMapper : (ModelWrapper<out ProductOfferEligibilityListModel>) -> Boolean {
    override fun invoke(response: ModelWrapper<out ProductOfferEligibilityListModel>): Boolean {
        val model = response.modelOrNull


        return model?.run {
            hasEligibleOffers()
        } ?: false
    }
}
