/*
 * Serializable insurance cover entry whose coverAmount and annualPremium are non-null and default
 * to BigDecimal.ZERO.
 */
package au.com.valrevan.repository.wealth.model.beneficiary

import java.io.Serializable
import java.math.BigDecimal

data class InsuredBeneficiary(
        val coverType: String,
        val coverAmount: BigDecimal = BigDecimal.ZERO,
        val annualPremium: BigDecimal = BigDecimal.ZERO
): Serializable
