/*
 * Rebuilds the app's applicant details from a related-party DTO, marking the applicant as joint
 * and handing card details and AML to CardDetailsFromDtoMapper and AmlFromDtoMapper.
 */
package app.offset.mapping

import au.com.valrevan.banking.offset.model.OffsetApplicantDetails
import au.com.valrevan.repository.offers.model.AccountHolder
import com.valrevan.service.api.offset.model.OffsetRelatedPartyDto

class RelatedPartyApplicantMapper {

    /**
     * Same as PrimaryApplicantMapper except isJointApplicant is true. A missing id or name becomes
     * an empty string.
     */
    fun toRelatedPartyDetails(dto: OffsetRelatedPartyDto): OffsetApplicantDetails {
        // Card details and AML stay null when the DTO lacks them.
        return OffsetApplicantDetails(
            isJointApplicant = true,
            accountHolder = AccountHolder(
                macId = dto.id.orEmpty(),
                name = dto.name.orEmpty()
            ),
            cardDetails = dto.cardDetails?.let { CardDetailsFromDtoMapper().toApplicantCardDetails(it) },
            aml = dto.aml?.let { AmlFromDtoMapper().toOffsetApplicationAml(it) }
        )
    }

}
