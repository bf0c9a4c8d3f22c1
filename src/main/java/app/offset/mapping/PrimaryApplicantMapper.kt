package app.offset.mapping

import au.com.valrevan.banking.offset.model.OffsetApplicantDetails
import au.com.valrevan.repository.offers.model.AccountHolder
import com.valrevan.service.api.offset.model.OffsetPrimaryApplicantDto

class PrimaryApplicantMapper {

    /**
     * isJointApplicant is false here. A missing id or name becomes an empty string, and absent card
     * details or AML stay null.
     */
    fun toPrimaryApplicantDetails(dto: OffsetPrimaryApplicantDto): OffsetApplicantDetails {
        return OffsetApplicantDetails(
            isJointApplicant = false,
            accountHolder = AccountHolder(
                macId = dto.id.orEmpty(),
                name = dto.name.orEmpty()
            ),
            cardDetails = dto.cardDetails?.let { CardDetailsFromDtoMapper().toApplicantCardDetails(it) },
            aml = dto.aml?.let { AmlFromDtoMapper().toOffsetApplicationAml(it) }
        )
    }

}
