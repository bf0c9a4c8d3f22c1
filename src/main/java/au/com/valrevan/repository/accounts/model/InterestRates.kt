/*
 * Wraps a list of rate sets, defaulting to CollectionUtils.emptyList(), as a timestamped cached
 * response.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse
import support.CollectionUtils

data class InterestRates(
    val tierSets: List<InterestRateSet> = CollectionUtils.emptyList(),
    override var timeReceived: Long = System.currentTimeMillis()
) : CachedResponse()
