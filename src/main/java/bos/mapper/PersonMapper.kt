/*
 * Converts a person from the API model into the repository model. Each address is mapped through
 * AddressDetailMapper, and names, ownership, roles, screening results and flags are copied
 * unchanged.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.Person
import com.valrevan.service.api.bos.model.PersonsDto
import app.util.convertDateFormat

class PersonMapper {

    /**
     * Date of birth is the only value reformatted, and it goes through convertDateFormat only when
     * present; a null dob stays null without that call.
     */
    fun map(dto: PersonsDto) = Person(
        skycId = dto.skycId,
        firstName = dto.firstName,
        middleName = dto.middleName,
        lastName = dto.lastName,
        addresses = dto.addresses?.map { AddressDetailMapper().map(it) },
        country = dto.country,
        ownershipTotal = dto.ownershipTotal,
        beneficialOwnership = dto.beneficialOwnership,
        nonBeneficialOwnership = dto.nonBeneficialOwnership,
        roles = dto.roles,
        dob = dto.dob?.convertDateFormat(),
        signatory = dto.signatory,
        verificationId = dto.verificationId,
        pepAndSanctions = dto.pepAndSanctions,
        mediaCheck = dto.mediaCheck,
        openSearch = dto.openSearch,
        flags = dto.flags
    )
}
