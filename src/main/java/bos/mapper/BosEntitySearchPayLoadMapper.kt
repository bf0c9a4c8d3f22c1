/*
 * Turns the repository search payload into the service API payload DTO, which is the reverse
 * direction of most mappers here, copying its four fields unchanged.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.BosEntitySearchPayLoad
import com.valrevan.service.api.bos.model.BosEntitySearchPayLoadDto

class BosEntitySearchPayLoadMapper {

    fun map(dto: BosEntitySearchPayLoad) = BosEntitySearchPayLoadDto(
        search = dto.search,
        searchWhere = dto.searchWhere,
        entityTypeResponse = dto.entityTypeResponse,
        country = dto.country
    )
}
