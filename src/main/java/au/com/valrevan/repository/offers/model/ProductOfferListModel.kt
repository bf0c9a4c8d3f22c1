package au.com.valrevan.repository.offers.model

import app.common.CachedResponse

/**
 * product offers.
 */
data class ProductOfferListModel(
    val list: List<ProductOffer> = emptyList(),
    val primaryApplicant: PrimaryApplicant,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
