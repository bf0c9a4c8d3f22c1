/*
 * Copies a business name's type and value from the API DTO into the repository model.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.BusinessName
import com.valrevan.service.api.bos.model.BusinessNameDto

class BusinessNameMapper {
    fun map(dto: BusinessNameDto) = BusinessName(
        type = dto.type,
        value = dto.value
    )
}
