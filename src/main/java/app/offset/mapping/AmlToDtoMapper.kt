/*
 * Reverses AmlFromDtoMapper: builds an AML details DTO from the offset model, writing
 * purposeOfAccount back into purposeOfInvestment.
 */
package app.offset.mapping

import au.com.valrevan.banking.offset.model.OffsetApplicationAml
import com.valrevan.service.api.ntb.model.AmlDetailsDto

class AmlToDtoMapper {

    fun toAmlDetailsDto(dto: OffsetApplicationAml): AmlDetailsDto {
        return AmlDetailsDto(
            sourceOfFunds = dto.sourceOfFunds,
            purposeOfInvestment = dto.purposeOfAccount,
            sourceOfWealth = dto.sourceOfWealth
        )
    }

}
