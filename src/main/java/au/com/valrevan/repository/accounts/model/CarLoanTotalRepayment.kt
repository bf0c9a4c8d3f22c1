/*
 * Serializable holder for one optional BigDecimal total repayment amount.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable
import java.math.BigDecimal

data class CarLoanTotalRepayment(
    val amount: BigDecimal? = null
) : Serializable
