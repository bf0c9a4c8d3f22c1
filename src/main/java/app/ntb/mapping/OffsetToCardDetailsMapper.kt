/*
 * Converts the offset service's card DTO back into repository card details, mirroring
 * CardDetailsToOffsetMapper; a null input gives null.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.CardDetails
import au.com.valrevan.repository.user.model.Address

import com.valrevan.service.api.offset.model.OffsetCardDetailsDto

internal class OffsetToCardDetailsMapper {

    fun toCardDetails(dto: OffsetCardDetailsDto?): CardDetails? {
        return if (dto != null) {
            // A missing opt-in flag defaults to false, and an Address marked as not foreign is
            // always built, even when the DTO carries no address.
            CardDetails(
                cardType = dto.cardType,
                isOptedIn = dto.isOptedIn ?: false,
                address = Address(
                    addressLine1 = dto.address?.line1,
                    addressLine2 = dto.address?.line2,
                    addressLine3 = dto.address?.line3,
                    addressLine4 = dto.address?.line4,
                    postcode = dto.address?.postcode,
                    state = dto.address?.state,
                    suburb = dto.address?.suburb,
                    country = dto.address?.country,
                    isForeignAddress = false
                )
            )
        } else {
            null
        }
    }
}
