/*
 * Turns an offset card details DTO into the applicant's card model, treating a null isOptedIn as
 * false.
 */
package app.offset.mapping

import au.com.valrevan.banking.offset.model.OffsetApplicantCardDetails
import au.com.valrevan.repository.user.model.Address
import com.valrevan.service.api.offset.model.OffsetCardDetailsDto

class CardDetailsFromDtoMapper {

    fun toApplicantCardDetails(dto: OffsetCardDetailsDto): OffsetApplicantCardDetails {
        return OffsetApplicantCardDetails(
            optedInCard = dto.isOptedIn ?: false,
            address = Address(
                addressLine1 = dto.address?.line1,
                addressLine2 = dto.address?.line2,
                addressLine3 = dto.address?.line3,
                addressLine4 = dto.address?.line4,
                postcode = dto.address?.postcode,
                state = dto.address?.state,
                suburb = dto.address?.suburb,
                country = dto.address?.country
            )
        )
    }

}
