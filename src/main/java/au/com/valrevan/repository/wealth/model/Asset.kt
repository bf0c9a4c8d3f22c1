package au.com.valrevan.repository.wealth.model

import app.common.CachedResponse
import java.math.BigDecimal

/**
 * One asset class of a wealth portfolio (listed securities, managed funds, cash...) with its
 * holdings and totals. Growth figures are known only for some classes.
 */
data class Asset(
    val id: Long,
    val name: String,
    val amount: BigDecimal?,
    val assetHoldingList: MutableList<AssetHolding>,
    val dailyMovementAmount: BigDecimal,
    val dailyMovementPercent: BigDecimal,
    val hasMovement: Boolean,
    val growth: BigDecimal? = null,
    val amountInvested: BigDecimal? = null,
    val growthAsPercentage: BigDecimal? = null,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
