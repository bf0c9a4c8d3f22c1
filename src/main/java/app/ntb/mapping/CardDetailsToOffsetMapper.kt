/*
 * Converts repository card details into the offset service's card DTO, copying the card type, the
 * opt-in flag and each address field one to one; a null input gives null.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.CardDetails

import com.valrevan.service.api.ntb.model.NtbAddressDto
import com.valrevan.service.api.offset.model.OffsetCardDetailsDto

internal class CardDetailsToOffsetMapper {

    fun toOffsetCardDetailsDto(details: CardDetails?): OffsetCardDetailsDto? {
        return if (details != null) {
            // An address DTO is always built here, so details without an address still send one
            // whose fields are all null.
            OffsetCardDetailsDto(
                cardType = details.cardType,
                isOptedIn = details.isOptedIn,
                address = NtbAddressDto(
                    line1 = details.address?.addressLine1,
                    line2 = details.address?.addressLine2,
                    line3 = details.address?.addressLine3,
                    line4 = details.address?.addressLine4,
                    suburb = details.address?.suburb,
                    postcode = details.address?.postcode,
                    state = details.address?.state,
                    country = details.address?.country
                )
            )
        } else {
            null
        }
    }
}
