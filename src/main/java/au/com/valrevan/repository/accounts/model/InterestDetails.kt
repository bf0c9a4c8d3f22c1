/*
 * Holds an account's interest figures, each nullable, as a cached response carrying the time it
 * was received.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse
import java.math.BigDecimal

/**
 * timeReceived defaults to the current epoch milliseconds at the moment the object is constructed.
 */
data class InterestDetails(
    val periodType: String?,
    val accrued: InterestAmount?,
    val currentPeriod: InterestAmount?,
    val previousPeriod: InterestAmount?,
    val adviserTrailRate: BigDecimal?,
    val paymentFrequency: String?,
    val paymentMethod: String?,
    val rolloverPaymentFrequency: String?,
    override var timeReceived: Long = System.currentTimeMillis()
) : CachedResponse()
