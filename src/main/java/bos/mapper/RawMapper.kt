/*
 * Copies a raw label and value pair from the API DTO into the repository model.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.Raw
import com.valrevan.service.api.bos.model.RawDto

class RawMapper {

    fun map(dto: RawDto) = Raw(
        label = dto.label,
        value = dto.value
    )
}
