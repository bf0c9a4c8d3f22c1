/*
 * Copies readiness flags into NtbUserReadiness, passing amlFlag and tfnProvided through unchanged.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbUserReadiness

import com.valrevan.service.api.ntb.model.NtbUserReadinessDto

internal class UserReadinessMapper {
    internal fun toUserReadiness(dto: NtbUserReadinessDto) = NtbUserReadiness(
        amlFlag = dto.amlFlag,
        tfnProvided = dto.tfnProvided,
        // a missing flag counts as provided
        occupationProvided = dto.occupationProvided ?: true
    )
}
