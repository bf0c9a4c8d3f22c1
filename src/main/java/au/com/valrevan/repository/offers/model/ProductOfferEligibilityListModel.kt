/*
 * Eligibility list whose mutable timeReceived defaults to CachedResponse.currentTimeMillis() at
 * construction.
 */
package au.com.valrevan.repository.offers.model

import app.common.CachedResponse

data class ProductOfferEligibilityListModel(
    val productOfferEligibilityList: List<ProductOfferEligibility>,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
