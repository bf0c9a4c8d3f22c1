/*
 * Flattens an account application DTO into the repository AccountApplication, lifting the
 * applicant id, product id and created account BSB and number out of nested objects.
 */
package account.mapping

import au.com.valrevan.repository.accounts.model.AccountApplication
import com.valrevan.service.api.account.model.AccountApplicationDto

class AccountApplicationMapper {
    fun toAccountApplication(dto: AccountApplicationDto): AccountApplication {
        // A missing payload, applicant, new-account or created-account block leaves the matching
        // fields null instead of throwing.
        return AccountApplication(
                id = dto.id,
                primaryApplicantId = dto.payload?.primaryApplicant?.id,
                status = dto.status,
                productId = dto.payload?.newAccountDetails?.productId,
                createdDate = dto.createdDate,
                timeToLive = dto.timeToLive,
                createdAccountBsb = dto.createdAccountDetails?.bsb,
                createdAccountNumber = dto.createdAccountDetails?.accountNumber
        )
    }
}
