package payee

import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.payee.model.PayeeDto
import io.reactivex.functions.Function

/**
 * Builds a Payee from a PayeeDto, field by field, the reverse of PayeeDtoMapper. A DTO with no
 * paymentType leaves the Payee's "not_set" marker in place.
 */
class PayeeMapper : Function<PayeeDto, Payee> {

    fun toPayee(payeeDto: PayeeDto): Payee {
        val payee = Payee()
        payee.id = payeeDto.id
        payeeDto.paymentType?.let { payee.paymentType = it }
        payee.billerCode = payeeDto.billerCode
        payee.reference = payeeDto.reference
        payee.description = payeeDto.description
        payee.bsb = payeeDto.bsb
        payee.shortName = payeeDto.shortName
        payee.accountNumber = payeeDto.accountNumber
        payee.accountName = payeeDto.accountName
        payee.payId = payeeDto.payId
        payee.payIdName = payeeDto.payIdName
        payee.payIdType = payeeDto.payIdType
        return payee
    }

    fun transform(payeeDto: PayeeDto): Payee = toPayee(payeeDto)

    fun map(payeeDto: PayeeDto): Payee = toPayee(payeeDto)

    override fun apply(payeeDto: PayeeDto): Payee = toPayee(payeeDto)
}
