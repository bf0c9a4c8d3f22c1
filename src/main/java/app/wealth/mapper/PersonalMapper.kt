/*
 * Builds the repository's personal-details model from the service DTO. The mailing and residential
 * addresses are first converted through a shared private helper. Every account field is then
 * copied by name into AccountDetails, which is wrapped in WealthDetailsPersonal. An absent address
 * stays null rather than becoming an empty address.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.personal.AccountDetails
import au.com.valrevan.repository.wealth.model.personal.WealthAddress
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPersonal
import com.valrevan.service.api.wealth.model.personal.WealthAddressDto
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPersonalDto

object PersonalMapper {

    fun toPersonal(dto: WealthDetailsPersonalDto): WealthDetailsPersonal {
        // The two addresses are converted before AccountDetails is built, so the constructor call
        // receives ready repository objects rather than DTOs.
        val mailingAddress = toAddress(dto.accountDetails.mailingAddress)
        val residentialAddress = toAddress(dto.accountDetails.residentialAddress)
        // Apart from the two converted addresses, each argument is a direct copy of the DTO field
        // with the same name, with no defaults or checks. A null field therefore passes through as
        // null.
        val accountDetails = AccountDetails(
            offerName = dto.accountDetails.offerName,
            dealerName = dto.accountDetails.dealerName,
            accountName = dto.accountDetails.accountName,
            contactName = dto.accountDetails.contactName,
            accountType = dto.accountDetails.accountType,
            adviserEmail = dto.accountDetails.adviserEmail,
            dateOfBirth = dto.accountDetails.dateOfBirth,
            adviserPhone = dto.accountDetails.adviserPhone,
            accountNumber = dto.accountDetails.accountNumber,
            hin = dto.accountDetails.hin,
            tfnstatusDescription = dto.accountDetails.tfnstatusDescription,
            emailAddress = dto.accountDetails.emailAddress,
            contactTitle = dto.accountDetails.contactTitle,
            ttr = dto.accountDetails.ttr,
            mailingAddress = mailingAddress,
            service = dto.accountDetails.service,
            residentialAddress = residentialAddress,
            adviserName = dto.accountDetails.adviserName,
        )
        return WealthDetailsPersonal(accountDetails)
    }

    /**
     * Shared by both addresses so they are converted the same way; a null DTO yields a null
     * WealthAddress.
     */
    private fun toAddress(wealthAddressDto: WealthAddressDto?): WealthAddress? {
        return wealthAddressDto?.let {
            // Copies each address field unchanged, including the primary flag. No field is
            // trimmed, validated or defaulted.
            WealthAddress(
                country = it.country,
                postcode = it.postcode,
                addressLine1 = it.addressLine1,
                suburb = it.suburb,
                addressLine2 = it.addressLine2,
                addressLine3 = it.addressLine3,
                state = it.state,
                primary = it.primary
            )
        }
    }
}
