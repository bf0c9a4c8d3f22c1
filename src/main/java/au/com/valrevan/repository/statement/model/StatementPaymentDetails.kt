/*
 * Describes a payment to toAccountId, with description defaulting to "Internal transfer", amount
 * to null and isCreditCardRepayment to false.
 */
package au.com.valrevan.repository.statement.model

import java.io.Serializable
import java.math.BigDecimal

data class StatementPaymentDetails(
        val toAccountId: String,
        val description: String? = "Internal transfer",
        val amount: BigDecimal? = null,
        val isCreditCardRepayment: Boolean = false
) : Serializable {

    /**
     * Shows all four constructor properties.
     */
    override fun toString(): String {
        return "StatementPaymentDetails(toAccountId=$toAccountId, description=$description, amount=$amount, isCreditCardRepayment=$isCreditCardRepayment)"
    }
}
