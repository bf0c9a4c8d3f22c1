/*
 * One rate tier; isApplicable is true only for a monthly unit applied to the whole balance,
 * compared trimmed and case-insensitively.
 */
package au.com.valrevan.repository.termdeposit.model

import java.io.Serializable

data class DepositRateTier(
    val unitOfMeasure: String? = null,
    val rateApplicationMethod: String? = null,
    val applicabilityConditions: ApplicabilityConditions
) : Serializable {
    fun isApplicable() = unitOfMeasure?.trim().equals("MONTH", true)
        && rateApplicationMethod?.trim().equals("WHOLE_BALANCE", true)
}
