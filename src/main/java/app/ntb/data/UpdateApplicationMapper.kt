/*
 * Maps an update-application response to the application model by passing its data field to the
 * repository's application mapper.
 */
package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbApplication
import com.valrevan.service.api.ntb.model.NtbUpdateApplicationResponseDto

internal class UpdateApplicationMapper(private val ntbRepository: NtbRepository2) :
    ((NtbUpdateApplicationResponseDto) -> NtbApplication) by { ntbRepository.ntbApplicationMapper.toNtbApplication(it.data) }
