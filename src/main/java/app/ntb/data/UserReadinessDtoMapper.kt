package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbUserReadiness
import com.valrevan.service.api.ntb.model.NtbUserReadinessDto

/**
 * Map the user readiness to model.
 */
internal class UserReadinessDtoMapper(private val ntbRepository: NtbRepository2) :
    (NtbUserReadinessDto) -> NtbUserReadiness by { ntbRepository.userReadinessMapper.toUserReadiness(it) }
