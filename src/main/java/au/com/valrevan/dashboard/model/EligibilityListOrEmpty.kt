/*
 * Unwraps an eligibility list from its ModelWrapper and substitutes an empty list when the wrapper
 * holds no model, so the result is never null.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.offers.model.ProductOfferEligibilityListModel
import app.common.ModelWrapper

internal object EligibilityListOrEmpty : (ModelWrapper<ProductOfferEligibilityListModel>) -> ProductOfferEligibilityListModel {

    override fun invoke(modelWrapper: ModelWrapper<ProductOfferEligibilityListModel>): ProductOfferEligibilityListModel {
        return modelWrapper.model ?: ProductOfferEligibilityListModel(emptyList())
    }
}
