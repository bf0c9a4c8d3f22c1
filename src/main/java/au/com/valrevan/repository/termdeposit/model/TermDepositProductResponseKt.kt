/*
 * Picks a deposit rate whose term and application frequency match month counts and that has an
 * applicable tier for the principal. It then projects a compounded total for an amount, using the
 * first tier that applies.
 */
@file:JvmName("TermDepositProductResponseKt")

package au.com.valrevan.repository.termdeposit.model

import java.math.BigDecimal
import kotlin.math.pow

fun TermDepositProductResponse.findDepositRate(
    principalAmount: BigDecimal,
    additionalValueInMonth: Int,
    applicationFrequencyInMonth: Int
) =
    depositRates?.first {
        // Month counts become period strings that must match exactly, e.g. 12 gives P12M.
        it.additionalValue == "P${additionalValueInMonth}M" &&
                it.applicationFrequency == "P${applicationFrequencyInMonth}M" &&
                it.tiers?.any { tier ->
                    tier.isApplicable()
                            && tier.applicabilityConditions.isAmountApplicable(principalAmount)
                } ?: false
    }

fun DepositRate.totalAmount(amount: Double): BigDecimal? {
    // The return inside the inline forEach exits totalAmount, so only the first applicable tier
    // counts.
    tiers?.forEach { tier ->
        if (tier.isApplicable() && tier.applicabilityConditions.isAmountApplicable(BigDecimal(amount.toString()))) {
            val applicationFrequencyInMonth = getApplicationFrequencyInMonth()
            val additionalValueInMonth = getAdditionalValueInMonth()
            val rateValue = rate?.toDouble()
            // The result is null unless the term divides evenly into application periods and a
            // rate exists.
            return if (additionalValueInMonth != null && applicationFrequencyInMonth != null && additionalValueInMonth % applicationFrequencyInMonth == 0 && rateValue != null) {
                // n is periods per year and t is years; e.g. frequency 3 over 12 months at rate
                // 0.04 gives n=4, t=1, amount×1.01^4.
                val n = 12 / applicationFrequencyInMonth.toDouble()
                val t = additionalValueInMonth / 12.0
                BigDecimal((amount * (1 + (rateValue / n)).pow(n * t)).toString())
            } else {
                null
            }
        }
    }
    return null
}
