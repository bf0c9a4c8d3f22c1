/*
 * Copies the account id, account number and BSB number from a service-layer DTO onto a new
 * repository-layer NewAccountConfirm, and sets no other fields.
 */
package app.account.mapping

import au.com.valrevan.repository.openaccount.model.NewAccountConfirm
import com.valrevan.service.api.account.model.NewAccountConfirmDto

class NewAccountConfirmMapper {
    fun toAccountConfirm(dto: NewAccountConfirmDto): NewAccountConfirm {
        val newAccountConfirm = NewAccountConfirm()

        newAccountConfirm.accountId = dto.accountId
        newAccountConfirm.accountNumber = dto.accountNumber
        newAccountConfirm.bsbNumber = dto.bsbNumber

        return  newAccountConfirm
    }
}
