/*
 * Pairs a BigDecimal amount with a currency string, stamped by default with its creation time.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse
import java.math.BigDecimal

data class InterestTierRange(
    val amount: BigDecimal,
    val currency: String,
    override var timeReceived: Long = System.currentTimeMillis()
): CachedResponse()
