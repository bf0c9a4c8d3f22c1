/*
 * Wraps SuperDetails as a CachedResponse, recording its receipt time by default at construction.
 */
package au.com.valrevan.repository.wealth.model.superannuation

import app.common.CachedResponse

data class WealthDetailsSuper(
    val superDetails: SuperDetails,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
