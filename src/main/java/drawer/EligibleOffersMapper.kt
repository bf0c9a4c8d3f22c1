package drawer

import au.com.valrevan.repository.offers.model.ProductOfferEligibilityListModel
import au.com.valrevan.repository.offers.model.hasEligibleOffers
import app.common.ModelWrapper

/**
 * True only when the response carries a model with eligible offers. A missing model maps to false.
 */
object EligibleOffersMapper : (ModelWrapper<out ProductOfferEligibilityListModel>) -> Boolean {
    override fun invoke(p1: ModelWrapper<out ProductOfferEligibilityListModel>): Boolean {
        val model = p1.modelOrNull


        return model?.run {
            hasEligibleOffers()
        } ?: false
    }
}
