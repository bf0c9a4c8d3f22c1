/*
 * Converts one reference data list by mapping each item through a ListItemMapper built with that
 * list's name. A null item list stays null.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.ReferenceData
import com.valrevan.service.api.bos.model.ReferenceDataDto

class ReferenceDataMapper {
    fun map(dto: ReferenceDataDto) = ReferenceData(
        listName = dto.listName,
        listItems = dto.listItems?.map { ListItemMapper(dto.listName).map(it) }
    )
}
