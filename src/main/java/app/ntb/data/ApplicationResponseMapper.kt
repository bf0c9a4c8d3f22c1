package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbApplication
import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto

/**
 * Map the application response dto to model.
 */
internal class ApplicationResponseMapper(private val ntbRepository: NtbRepository2) :
    ((NtbApplicationResponseDto) -> NtbApplication) by { ntbRepository.ntbApplicationMapper.toNtbApplication(it) }
