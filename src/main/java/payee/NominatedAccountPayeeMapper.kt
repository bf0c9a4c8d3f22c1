package payee

import au.com.valrevan.repository.accounts.model.NominatedAccount
import com.valrevan.service.api.payee.model.PayeeDto

/**
 * Turns a nominated account into the funds-transfer payee a payment template carries.
 */
class NominatedAccountPayeeMapper {

    fun toPayeeDto(nominatedAccount: NominatedAccount): PayeeDto {
        val payeeDto = PayeeDto()
        payeeDto.paymentType = nominatedAccount.paymentType
        payeeDto.bsb = nominatedAccount.bsb
        payeeDto.accountNumber = nominatedAccount.accountNumber
        payeeDto.accountName = nominatedAccount.accountName
        return payeeDto
    }
}
