/*
 * Copies an address DTO field by field into a new repository Address, with line1, line2 and line3
 * going to addressLine1, addressLine2 and addressLine3.
 */
package app.address

import teldalia.MessageWalletException
import au.com.valrevan.repository.user.model.Address
import com.valrevan.service.api.user.model.profile.AddressDto

class AddressMapper {

    @Throws(MessageWalletException::class)
    fun mapAddress(dto: AddressDto) = Address().apply {
        addressLine1 = dto.line1
        addressLine2 = dto.line2
        addressLine3 = dto.line3
        postcode = dto.postcode
        state = dto.state
        suburb = dto.suburb
        country = dto.country
    }

}
