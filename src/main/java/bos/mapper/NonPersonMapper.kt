/*
 * Converts a non-person entity from the API model into the repository model. Names and addresses
 * are mapped element by element through BusinessNameMapper and AddressDetailMapper, and a null
 * list stays null. Ownership, role, screening and flag fields are copied unchanged.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.NonPerson
import com.valrevan.service.api.bos.model.NonPersonsDto

class NonPersonMapper {

    fun map(dto: NonPersonsDto) = NonPerson(
        skycId = dto.skycId,
        name = dto.name?.map { BusinessNameMapper().map(it) },
        entityType = dto.entityType,
        entityTypeVerbose = dto.entityTypeVerbose,
        addresses = dto.addresses?.map { AddressDetailMapper().map(it) },
        country = dto.country,
        ownershipTotal = dto.ownershipTotal,
        beneficialOwnership = dto.beneficialOwnership,
        possibleNomineeOwnership = dto.possibleNomineeOwnership,
        roles = dto.roles,
        signatory = dto.signatory,
        pepAndSanctions = dto.pepAndSanctions,
        mediaCheck = dto.mediaCheck,
        openSearch = dto.openSearch,
        flags = dto.flags
    )
}
