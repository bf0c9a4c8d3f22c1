/*
 * Converts an address DTO from the service API model into the repository AddressDetail model by
 * copying each field by name, with no validation or defaults. The nested raw entries are the only
 * part converted further, each through a new RawMapper.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.AddressDetail
import com.valrevan.service.api.bos.model.AddressDetailDto

class AddressDetailMapper {

    /**
     * A null raw list stays null rather than becoming empty, and an empty one maps to an empty
     * list. Every other value, null or not, passes through unchanged.
     */
    fun map(dto: AddressDetailDto) = AddressDetail(
        lines = dto.lines,
        unit = dto.unit,
        number = dto.number,
        street = dto.street,
        neighbourhood = dto.neighbourhood,
        city = dto.city,
        postalCode = dto.postalCode,
        state = dto.state,
        country = dto.country,
        countryName = dto.countryName,
        pafId = dto.pafId,
        startDate = dto.startDate,
        endDate = dto.endDate,
        coords = dto.coords,
        careOf = dto.careOf,
        main = dto.main,
        formatted = dto.formatted,
        unformattedAddress = dto.unformattedAddress,
        poBox = dto.poBox,
        level = dto.level,
        staircase = dto.staircase,
        entrance = dto.entrance,
        suburb = dto.suburb,
        cityDistrict = dto.cityDistrict,
        island = dto.island,
        house = dto.house,
        stateDistrict = dto.stateDistrict,
        countryRegion = dto.countryRegion,
        sourceApi = dto.sourceApi,
        sourceRole = dto.sourceRole,
        raw = dto.raw?.map { RawMapper().map(it) },
        modified = dto.modified
    )
}
