/*
 * Signs a transaction's amount according to its credit/debit code.
 */
package app.transaction3

import au.com.valrevan.repository.transaction.model.Transaction

import java.math.BigDecimal

fun Transaction.isCredit() = crDrCode != null && crDrCode == "CR"

fun Transaction.toDebitAmount(): BigDecimal {
    return when {
        isCredit() -> amount
        // Only positive non-credit amounts are flipped: a debit of 25.00 becomes -25.00, while
        // -25.00, zero and any credit stay unchanged.
        amount > BigDecimal.ZERO -> amount.negate()
        else -> amount
    }
}
