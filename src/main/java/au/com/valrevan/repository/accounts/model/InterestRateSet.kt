/*
 * Describes one set of interest rate tiers, with its type, category, optional dates and
 * calculation method.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse
import java.util.Locale

data class InterestRateSet(
    val rateType: String,
    val rateCategory: String,
    val startDate: String? = null,
    val endDate: String? = null,
    val calculationMethod: String,
    val tiers: List<InterestTier>,
    override var timeReceived: Long = System.currentTimeMillis()
) : CachedResponse() {

    /**
     * Locale.ROOT makes the comparison case-insensitive regardless of device locale, so "variable"
     * also gives true; any other type gives false.
     */
    val isVariableRate: Boolean
        get() = rateType.uppercase(Locale.ROOT) == "VARIABLE"

}
