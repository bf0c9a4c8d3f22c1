/*
 * Cached interest charged, earned and saved details, each optional, stamped by default with the
 * system clock.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse

data class InterestBalance(
        val interestCharged: InterestDetails? = null,
        val interestEarned: InterestDetails? = null,
        val interestSaved: InterestDetails? = null,
        override var timeReceived: Long = System.currentTimeMillis()
) : CachedResponse()
