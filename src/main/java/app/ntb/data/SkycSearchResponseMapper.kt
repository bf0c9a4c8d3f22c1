package app.ntb.data

import au.com.valrevan.repository.bos.model.BosSKYCSearchResponse
import com.valrevan.service.api.bos.model.BosSKYCSearchResponseDto

/**
 * Map the response to search for a Skyc application.
 */
internal class SkycSearchResponseMapper(private val ntbRepository: NtbRepository2) :
    ((BosSKYCSearchResponseDto) -> BosSKYCSearchResponse) by { ntbRepository.mapper.map(it) }
