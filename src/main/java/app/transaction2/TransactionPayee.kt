/*
 * Derives payee details from a transaction's own fields for BPAY and funds transfers, returning
 * null for any other transfer type or when either field it needs is null.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.PayeeDetails
import au.com.valrevan.repository.transaction.model.Transaction

fun Transaction.getPayeeDetails(): PayeeDetails? = buildPayeeDetails()

private fun Transaction.buildPayeeDetails(): PayeeDetails? = when {
    transferType == "bpay" && payeeBillerCode != null && payeeCrn != null -> PayeeDetails(
        code = payeeBillerCode,
        referenceNumber = payeeCrn
    )

    transferType == "funds_transfer" && payeeBsb != null && payeeAccountNumber != null -> PayeeDetails(
        bsb = payeeBsb,
        accountNumber = payeeAccountNumber
    )

    else -> null
}
