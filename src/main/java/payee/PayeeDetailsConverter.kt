package payee

import au.com.valrevan.repository.transaction.model.PayeeDetails
import com.valrevan.service.api.transaction.model.TransactionPayeeDetailsDto

/**
 * Builds the PayeeDetails of a transaction from its payee details response: the BPAY biller
 * code and reference, or the transfer's BSB and account number, whichever the response holds.
 */
class PayeeDetailsConverter {

    fun convert(dto: TransactionPayeeDetailsDto): PayeeDetails = PayeeDetails(
        type = dto.type,
        bsb = dto.transferDtoDto?.bsb,
        accountNumber = dto.transferDtoDto?.accountNumber,
        code = dto.bpayDto?.code,
        referenceNumber = dto.bpayDto?.referenceNumber
    )
}
