/*
 * Cached list of balances, empty by default; timeReceived defaults to
 * CachedResponse.currentTimeMillis() taken when each instance is built.
 */
package au.com.valrevan.repository.wealth.model.balancehistory

import app.common.CachedResponse

data class BalanceHistory(
        val balanceList: List<Balance> = emptyList(),
        override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
