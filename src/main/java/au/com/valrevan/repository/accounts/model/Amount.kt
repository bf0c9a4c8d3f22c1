/*
 * Serializable amount record; the BigDecimal value and its three string attributes may each be
 * null.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable
import java.math.BigDecimal

data class Amount(
        val amount: BigDecimal? = null,
        val currency: String? = null,
        val crDrCode: String? = null,
        val amountType: String? = null
) : Serializable
