package drawer

import au.com.valrevan.repository.offers.model.ProductOfferEligibilityListModel
import au.com.valrevan.repository.offers.model.hasEligibleOffers
import app.common.CachedResponse

/**
 * True only when the response carries a model with eligible offers. A missing model maps to false.
 */
object EligibleOffersMapper : (CachedResponse<out ProductOfferEligibilityListModel>) -> Boolean {
    override fun invoke(p1: CachedResponse<out ProductOfferEligibilityListModel>): Boolean {
        val model = p1.getModelOrNull()


        return model?.run {
            hasEligibleOffers()
        } ?: false
    }
}
