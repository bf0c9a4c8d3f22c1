/*
 * Serializable holder for one optional BigDecimal balloon amount.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable
import java.math.BigDecimal

data class CarLoanBalloonAmount(
    val amount: BigDecimal? = null
) : Serializable
