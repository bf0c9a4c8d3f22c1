/*
 * Wraps one AccountDetails as a cacheable response stamped with the time it was built.
 */
package au.com.valrevan.repository.wealth.model.personal

import app.common.CachedResponse

data class WealthDetailsPersonal(
    val accountDetails: AccountDetails,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
