/*
 * Deposit rate with optional tiers, plus helpers that read month counts from text fields.
 */
package au.com.valrevan.repository.termdeposit.model

import app.common.digitsOnly
import java.io.Serializable

data class DepositRate(
    val depositRateType: String? = null,
    val rate: String? = null,
    val applicationFrequency: String? = null,
    val additionalValue: String? = null,
    val tiers: List<DepositRateTier>? = null
) : Serializable {
    /**
     * Null for a null field; otherwise toInt parses the digitsOnly output, throwing
     * NumberFormatException if it cannot.
     */
    fun getAdditionalValueInMonth(): Int? = additionalValue
        ?.run { digitsOnly() }?.toInt()

    fun getApplicationFrequencyInMonth(): Int? = applicationFrequency
        ?.run { digitsOnly() }?.toInt()
}
