/*
 * Converts the API reference data response into the repository model, mapping each reference data
 * list through ReferenceDataMapper; a null collection stays null.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.ReferenceDataResponse
import com.valrevan.service.api.bos.model.ReferenceDataResponseDto

class ReferenceDataResponseMapper {
    fun map(dto: ReferenceDataResponseDto) = ReferenceDataResponse(
        referenceDataList = dto.referenceDataList?.map { ReferenceDataMapper().map(it) }
    )
}
