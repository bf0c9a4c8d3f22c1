/*
 * Cached response holding optional balance, expiry and balance-check URL strings.
 */
package au.com.valrevan.repository.marketplace.model

import app.common.CachedResponse

/**
 * timeReceived defaults to the time of creation.
 */
data class Details(val balance: String? = null,
                   val expiryDate: String? = null,
                   val balanceCheckUrl: String? = null,
                   override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
