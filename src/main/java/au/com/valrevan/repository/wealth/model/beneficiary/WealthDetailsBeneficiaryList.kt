/*
 * Cached beneficiary nominations: nominationType may be null, the list defaults to empty, and
 * timeReceived is set at construction.
 */
package au.com.valrevan.repository.wealth.model.beneficiary

import app.common.CachedResponse

data class WealthDetailsBeneficiaryList (
        val nominationType: String? = null,
        val beneficiaryList: List<Beneficiary> = emptyList(),
        override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
