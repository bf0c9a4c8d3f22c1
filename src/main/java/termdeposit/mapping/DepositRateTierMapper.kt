/*
 * Converts a rate-tier DTO into the repository tier, copying unit and method and delegating its
 * applicability conditions to ApplicabilityConditionsMapper.
 */
package termdeposit.mapping

import au.com.valrevan.repository.termdeposit.model.DepositRateTier
import com.valrevan.service.api.termdeposit.model.DepositRateTierDto

class DepositRateTierMapper {
    fun map(dto: DepositRateTierDto) =
        DepositRateTier(
            unitOfMeasure = dto.unitOfMeasure,
            rateApplicationMethod = dto.rateApplicationMethod,
            applicabilityConditions = ApplicabilityConditionsMapper().map(dto.applicabilityConditions),
        )
}
