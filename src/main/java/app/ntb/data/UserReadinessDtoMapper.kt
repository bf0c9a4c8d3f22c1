package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbUserReadiness
import com.valrevan.service.api.ntb.model.NtbUserReadinessDto

/**
 * Map the user readiness to model.
 */
private class UserReadinessDtoMapper(private val ntbRepository: NtbRepositoryImpl) :
    (NtbUserReadinessDto) -> NtbUserReadiness by { ntbRepository.userReadinessMapper.toUserReadiness(it) }
