/*
 * Converts the repository create-application request payload into the API DTO, carrying over only
 * its search value.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.BosKYCCreateAppRequestPayLoad
import com.valrevan.service.api.bos.model.BosKYCCreateAppRequestPayLoadDto

class BosKYCCreateAppRequestPayLoadMapper {

    fun map(dto: BosKYCCreateAppRequestPayLoad) = BosKYCCreateAppRequestPayLoadDto(
        search = dto.search
    )
}
