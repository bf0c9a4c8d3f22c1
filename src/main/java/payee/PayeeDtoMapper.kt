/*
 * Copies a repository Payee field by field into a new PayeeDto for the service API.
 */
package payee

import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.payee.model.PayeeDto

class PayeeDtoMapper {

    fun toPayeeDto(payee: Payee): PayeeDto {
        val payeeDto = PayeeDto()
        payeeDto.id = payee.id
        // Payees whose type is "not_set" are not copied across, so paymentType keeps whatever
        // value PayeeDto() gives it.
        if (payee.paymentType != "not_set") {
            payeeDto.paymentType = payee.paymentType
        }
        payeeDto.billerCode = payee.billerCode
        payeeDto.reference = payee.reference
        payeeDto.description = payee.description
        payeeDto.bsb = payee.bsb
        payeeDto.shortName = payee.shortName
        payeeDto.accountNumber = payee.accountNumber
        payeeDto.accountName = payee.accountName
        payeeDto.payId = payee.payId
        payeeDto.payIdName = payee.payIdName
        payeeDto.payIdType = payee.payIdType
        return payeeDto
    }
}
