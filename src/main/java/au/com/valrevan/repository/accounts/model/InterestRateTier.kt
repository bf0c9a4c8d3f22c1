/*
 * A mutable, serializable tier: a balance range with its rate, date span and bonus flag.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable
import java.math.BigDecimal

data class InterestRateTier(
    var startBalance: BigDecimal,
    var endBalance: BigDecimal,
    var rate: Float,
    var startDate: String,
    var endDate: String,
    var isBonus: Boolean
) : Serializable {}
