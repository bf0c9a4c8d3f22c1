/*
 * One dated BigDecimal balance amount, kept as a serializable value object.
 */
package au.com.valrevan.repository.wealth.model.balancehistory

import java.io.Serializable
import java.math.BigDecimal

data class Balance (
        val date: String,
        val amount: BigDecimal
) : Serializable
