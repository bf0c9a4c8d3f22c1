/*
 * Turns a transaction payee details DTO into the repository's PayeeDetails model, building a new
 * PayeeDetailsConverter for every call.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.PayeeDetails
import com.valrevan.service.api.transaction.model.TransactionPayeeDetailsDto
import payee.PayeeDetailsConverter

internal object PayeeDetailsMapper : (TransactionPayeeDetailsDto) -> PayeeDetails {
    override fun invoke(transactionPayeeDetailsDto: TransactionPayeeDetailsDto): PayeeDetails =
        PayeeDetailsConverter().convert(transactionPayeeDetailsDto)
}
