/*
 * Decides whether a balance falls under a tier's condition by matching the free-text
 * additionalInfo against two known phrases.
 */
package au.com.valrevan.repository.termdeposit.model

import app.common.roundHalfEven
import java.io.Serializable
import java.math.BigDecimal

data class ApplicabilityConditions(
    val additionalInfo: String? = null
) : Serializable {
    /**
     * Phrases are compared trimmed and case-insensitively, so 1,000,000 passes the 'and under'
     * phrase and 1,000,000.01 only the 'over' phrase. Null or any other text gives false for every
     * amount.
     */
    fun isAmountApplicable(amount: BigDecimal) =
        BigDecimal("1000000").roundHalfEven()
            .let { amountThreshold ->
                when {
                    additionalInfo?.trim()
                        .equals(BALANCE_1MILLION_DOLLARS_AND_UNDER, true) -> {
                        amount <= amountThreshold
                    }
                    additionalInfo?.trim()
                        .equals(BALANCE_OVER_1MILLION_DOLLARS, true) -> {
                        amount > amountThreshold
                    }
                    else -> false
                }
            }

    companion object {
        const val BALANCE_1MILLION_DOLLARS_AND_UNDER = "For balances of 1 million dollars and under"
        const val BALANCE_OVER_1MILLION_DOLLARS = "For balances over 1 million dollars"
    }
}
