/*
 * Builds the service's card details DTO from the applicant's card model, the inverse of
 * CardDetailsFromDtoMapper.
 */
package app.offset.mapping

import au.com.valrevan.banking.offset.model.OffsetApplicantCardDetails
import com.valrevan.service.api.ntb.model.NtbAddressDto
import com.valrevan.service.api.offset.model.OffsetCardDetailsDto

class CardDetailsToDtoMapper {

    fun toCardDetailsDto(dto: OffsetApplicantCardDetails): OffsetCardDetailsDto {
        return OffsetCardDetailsDto(
            cardType = "debit",
            isOptedIn = dto.optedInCard,
            address = NtbAddressDto(
                line1 = dto.address?.addressLine1,
                line2 = dto.address?.addressLine2,
                line3 = dto.address?.addressLine3,
                line4 = dto.address?.addressLine4,
                postcode = dto.address?.postcode,
                state = dto.address?.state,
                suburb = dto.address?.suburb,
                country = dto.address?.country
            )
        )
    }

}
