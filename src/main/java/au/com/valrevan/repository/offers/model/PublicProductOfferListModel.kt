/*
 * Holds a product offer list as a CachedResponse, stamped by CachedResponse.currentTimeMillis() at
 * construction unless a time is passed.
 */
package au.com.valrevan.repository.offers.model

import app.common.CachedResponse
import support.CollectionUtils

data class PublicProductOfferListModel(
    val list: List<ProductOffer> = CollectionUtils.emptyList(),
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
