/*
 * Pairs a market timestamp string with its cached receipt time.
 */
package au.com.valrevan.repository.wealth.model

import app.common.CachedResponse

data class MarketUpdate(
    val timestamp: String,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
