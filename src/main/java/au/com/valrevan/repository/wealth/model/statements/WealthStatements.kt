/*
 * Wraps a WealthStatement list as one CachedResponse, timestamped at construction unless
 * timeReceived is passed.
 */
package au.com.valrevan.repository.wealth.model.statements

import app.common.CachedResponse

data class WealthStatements(
    val statements: List<WealthStatement>,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
