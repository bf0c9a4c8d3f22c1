package au.com.valrevan.repository.offers.model

/**
 * product eligibility model.
 */
data class ProductOfferEligibility(
    val productId: String? = null,
    val productFamily: String? = null,
    val eligible: Boolean = false
)
