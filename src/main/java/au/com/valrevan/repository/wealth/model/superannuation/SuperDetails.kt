/*
 * Holds superannuation balance, tax-component, preservation and benefit amounts as exact
 * BigDecimal values, and implements Serializable so Java object serialization can write it.
 */
package au.com.valrevan.repository.wealth.model.superannuation

import java.io.Serializable
import java.math.BigDecimal

data class SuperDetails(
    val totalWithdrawalBalance: BigDecimal,
    val taxFreeComponent: BigDecimal,
    val taxableComponent: BigDecimal,
    val accrualForEarningsTax: BigDecimal,
    val preserved: BigDecimal,
    val restrictedNonPreserved: BigDecimal,
    val unrestrictedNonPreserved: BigDecimal,
    val deathBenefit: BigDecimal,
    val disabilityBenefit: BigDecimal
) : Serializable
