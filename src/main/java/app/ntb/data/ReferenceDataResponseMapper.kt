/*
 * Converts a ReferenceDataResponseDto to a ReferenceDataResponse through the repository's
 * responseMapper, in the shape of a plain function.
 */
package app.ntb.data

import au.com.valrevan.repository.bos.model.ReferenceDataResponse
import com.valrevan.service.api.bos.model.ReferenceDataResponseDto

class ReferenceDataResponseMapper(
        private val repository: NtbRepository2
) : (ReferenceDataResponseDto) -> ReferenceDataResponse {

    override fun invoke(referenceDataResponseDto: ReferenceDataResponseDto) =
            repository.responseMapper.map(referenceDataResponseDto)

}
