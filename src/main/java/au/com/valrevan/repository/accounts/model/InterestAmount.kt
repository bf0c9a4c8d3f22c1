/*
 * Cached interest amount with currency and optional start and end dates, stamped by default with
 * the system clock.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse
import java.math.BigDecimal

data class InterestAmount(
        val amount: BigDecimal,
        val currency: String?,
        val startDate: String? = null,
        val endDate: String? = null,
        override var timeReceived: Long = System.currentTimeMillis()
) : CachedResponse()
