/*
 * Converts an AML details DTO into the offset application model field by field; the DTO's
 * purposeOfInvestment becomes purposeOfAccount.
 */
package app.offset.mapping

import au.com.valrevan.banking.offset.model.OffsetApplicationAml
import com.valrevan.service.api.ntb.model.AmlDetailsDto

class AmlFromDtoMapper {

    fun toOffsetApplicationAml(dto: AmlDetailsDto): OffsetApplicationAml {
        return OffsetApplicationAml(
            sourceOfFunds = dto.sourceOfFunds,
            purposeOfAccount = dto.purposeOfInvestment,
            sourceOfWealth = dto.sourceOfWealth
        )
    }

}
