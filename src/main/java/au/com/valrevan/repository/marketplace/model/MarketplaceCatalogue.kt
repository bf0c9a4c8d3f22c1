/*
 * Cached gift card catalogue: a list of suppliers plus a discount flag.
 */
package au.com.valrevan.repository.marketplace.model

import app.common.CachedResponse

/**
 * The discount flag defaults to false, and timeReceived defaults to the time of creation.
 */
data class MarketplaceCatalogue(val giftCardCatalogue: List<Supplier>,
                                val isDiscountAvailable: Boolean = false,
                                override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
