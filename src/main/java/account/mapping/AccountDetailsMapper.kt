/*
 * Copies a service-layer account DTO into the repository AccountDetails model, field by field. The
 * mailing address is mapped through AddressMapper first. A MessageWalletException from that step
 * is only logged, so the rest of the account still maps without an address. Flag values are copied
 * only when the flags object exists, and the facility marker comes from the contract type text.
 */
package account.mapping

import app.address.AddressMapper
import au.com.valrevan.repository.user.model.AccountDetails
import com.valrevan.service.api.user.model.AccountDetailsDto
import timber.log.Timber
import teldalia.MessageWalletException

internal class AccountDetailsMapper {

    private val addressMapper = AddressMapper()

    fun toAccountDetails(dto: AccountDetailsDto): AccountDetails {
        val accountDetails = AccountDetails(dto.accountId, dto.channelAccountId)
        dto.mailing?.let { mailing ->
            try {
                accountDetails.address = addressMapper.mapAddress(mailing).apply {
                    // The address is editable only when flags exist and the read-only value is
                    // exactly false, so missing flags or a null value give false.
                    canEdit = dto.flags?.isMailingAddressReadOnly == false
                }
            } catch (e: MessageWalletException) {
                Timber.tag(javaClass.simpleName).d(e)
            }
        }
        accountDetails.productName = dto.productName
        accountDetails.productCode = dto.productCode
        accountDetails.role = dto.role
        accountDetails.source = dto.source
        accountDetails.status = dto.status
        accountDetails.accountNumber = dto.accountNumber
        accountDetails.bsb = dto.bsb
        accountDetails.maskedCardNumber = dto.cardDetails?.maskedCardNo
        accountDetails.email = dto.email
        dto.flags?.let { flags ->
            accountDetails.isEmailReadOnly = flags.isEmailReadOnly
            accountDetails.isProfileEmail = flags.isProfileEmail
            accountDetails.isMailingAddressReadOnly = flags.isMailingAddressReadOnly
        }
        // This is a case-insensitive suffix match: "CreditFacility" gives true, "Account" gives
        // false, and a null contract type gives false.
        accountDetails.isFacility = dto.contractType?.endsWith(FACILITY_CONTRACT_TYPE, ignoreCase = true) ?: false

        return accountDetails
    }

    companion object {
        internal const val FACILITY_CONTRACT_TYPE = "Facility"
        internal const val ACCOUNT_CONTRACT_TYPE = "Account"
    }
}
