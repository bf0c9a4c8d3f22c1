/*
 * Holds a portfolio's BigDecimal value and cost with its asset list; growth, growth percentage and
 * broker account number are nullable, so readers must handle their absence.
 */
package au.com.valrevan.repository.wealth.model

import app.common.CachedResponse
import java.math.BigDecimal

data class Portfolio(
    val value: BigDecimal,
    val cost: BigDecimal,
    val growth: BigDecimal?,
    val growthAsPercentage: Float?,
    val assetList: List<Asset>,
    val brokerAccountNumber: String?,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
