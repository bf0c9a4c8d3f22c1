/*
 * Wraps a list of CorporateAction so the whole batch carries one receipt time.
 */
package au.com.valrevan.repository.wealth.model

import app.common.CachedResponse

data class CorporateActions(
        val corporateActions: List<CorporateAction>,
        override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
