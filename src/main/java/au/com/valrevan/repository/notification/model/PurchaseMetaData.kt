/*
 * Carries a purchase's amount, vendor and purchase time in epoch milliseconds.
 */
package au.com.valrevan.repository.notification.model

import java.io.Serializable
import java.math.BigDecimal

data class PurchaseMetaData(
    val amount: BigDecimal,
    val vendor: String,
    val timePurchase: Long
) : Serializable
