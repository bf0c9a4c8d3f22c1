/*
 * Cached wrapper for optional summary data; timeReceived defaults to the time of construction.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse

data class AccountSummaries(
    val data: AccountSummaryData? = null,
    override var timeReceived: Long = System.currentTimeMillis()
) : CachedResponse()
