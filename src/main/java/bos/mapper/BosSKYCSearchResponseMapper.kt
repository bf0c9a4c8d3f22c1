/*
 * Converts the API search response envelope into the repository model. Its status fields are
 * copied, and the nested data goes to BosKYCCreateAppResponseMapper when present; absent data
 * stays null.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.BosSKYCSearchResponse
import com.valrevan.service.api.bos.model.BosSKYCSearchResponseDto

class BosSKYCSearchResponseMapper {

    fun map(dto: BosSKYCSearchResponseDto) = BosSKYCSearchResponse(
        response = dto.response,
        message = dto.message,
        responseCode = dto.responseCode,
        applicationId = dto.applicationId,
        data = dto.data?.let {
            BosKYCCreateAppResponseMapper().map(it)
        }
    )
}
