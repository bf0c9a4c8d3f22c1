/*
 * Copies the additional info from a service applicability-conditions DTO into the repository
 * model, carrying nothing else across.
 */
package termdeposit.mapping

import au.com.valrevan.repository.termdeposit.model.ApplicabilityConditions
import com.valrevan.service.api.termdeposit.model.ApplicabilityConditionsDto

class ApplicabilityConditionsMapper {
    fun map(dto: ApplicabilityConditionsDto) =
        ApplicabilityConditions(
            additionalInfo = dto.additionalInfo,
        )
}
