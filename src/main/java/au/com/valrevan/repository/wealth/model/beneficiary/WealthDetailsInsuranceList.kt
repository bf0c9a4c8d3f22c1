/*
 * Cached insurance covers under an optional name; the list defaults to empty and timeReceived is
 * set at construction.
 */
package au.com.valrevan.repository.wealth.model.beneficiary

import app.common.CachedResponse

data class WealthDetailsInsuranceList(
        val name: String? = null,
        val beneficiaryList: List<InsuredBeneficiary> = emptyList(),
        override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
