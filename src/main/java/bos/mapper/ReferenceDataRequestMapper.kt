/*
 * Wraps a single repository reference data request into the API request DTO, whose constructor
 * takes a list of payloads.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.ReferenceDataRequest
import com.valrevan.service.api.bos.model.ReferenceDataPayLoadDto
import com.valrevan.service.api.bos.model.ReferenceDataRequestDto

class ReferenceDataRequestMapper {

    fun map(dto: ReferenceDataRequest) = ReferenceDataRequestDto(
        arrayListOf<ReferenceDataPayLoadDto>().apply {
            // The list always holds exactly one payload carrying the request's list name and
            // groups, even when those are null.
            this.add(
                ReferenceDataPayLoadDto(
                    listName = dto.listName,
                    groups = dto.groups
                )
            )
        }
    )
}
