package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbApplication
import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto

/**
 * Map the application response dto to model.
 */
internal class ApplicationResponseMapper(private val ntbRepository: NtbRepositoryImpl) :
    ((NtbApplicationResponseDto) -> NtbApplication) by { ntbRepository.ntbApplicationMapper.toNtbApplication(it) }
