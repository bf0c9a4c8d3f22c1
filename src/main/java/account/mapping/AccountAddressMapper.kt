/*
 * Builds a mailing-address DTO for an account, keeping its identifiers and marking its contract
 * type as facility or account, with channel account and address left null.
 */
package account.mapping

import au.com.valrevan.repository.user.model.AccountDetails
import com.valrevan.service.api.user.model.profile.MailingAccountAddressDto

class AccountAddressMapper {
    fun toMailingAddressDto(accountDetails: AccountDetails): MailingAccountAddressDto {
        val contractType = if (accountDetails.isFacility) {
            AccountDetailsMapper.FACILITY_CONTRACT_TYPE
        } else {
            AccountDetailsMapper.ACCOUNT_CONTRACT_TYPE
        }
        // productCode and source must already be set, because !! throws NullPointerException when
        // either is null.
        return MailingAccountAddressDto(
            accountId = accountDetails.accountId,
            productCode = accountDetails.productCode!!,
            source = accountDetails.source!!,
            contractType = contractType,
            channelAccountId = null,
            address = null
        )
    }
}
