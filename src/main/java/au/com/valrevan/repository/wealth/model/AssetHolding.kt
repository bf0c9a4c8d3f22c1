package au.com.valrevan.repository.wealth.model

import app.common.CachedResponse
import java.math.BigDecimal

/**
 * timeReceived defaults to CachedResponse.currentTimeMillis() when the object is built; pass a value explicitly
 * to keep an earlier receipt time.
 */
data class AssetHolding(
    val name: String,
    val code: String,
    val type: String,
    val price: BigDecimal,
    val units: BigDecimal,
    val value: BigDecimal,
    val dailyMovementPercent: BigDecimal,
    val dailyMovementAmount: BigDecimal,
    val portfolioProportion: BigDecimal,
    val costPerUnit: BigDecimal,
    val amountInvested: BigDecimal,
    val growth: BigDecimal,
    val growthAsPercentage: BigDecimal,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse() {
    /**
     * isPending and isSma compare against these case-insensitively.
     */
    companion object {
        const val CODE_PENDING = "pending"
        const val SEPARATELY_MANAGED_ACCOUNT = "SEPARATELY_MANAGED_ACCOUNT"
    }
}
