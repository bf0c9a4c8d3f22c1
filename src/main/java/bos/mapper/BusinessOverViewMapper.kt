/*
 * Converts the API business overview into the repository model. Each of the three structured
 * addresses goes through AddressDetailMapper when present and stays null otherwise. The plain
 * abrAddress and the remaining contact and registration fields are copied as they are.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.BusinessOverView
import com.valrevan.service.api.bos.model.BusinessOverViewDto

class BusinessOverViewMapper(){

    /**
     * No field is derived or defaulted here; nulls in the DTO remain nulls in the result.
     */
    fun map(dto: BusinessOverViewDto) = BusinessOverView(
        principalPlaceOfBusiness = dto.principalPlaceOfBusiness?.let { AddressDetailMapper().map(it) },
        mailingAddress = dto.mailingAddress?.let { AddressDetailMapper().map(it) },
        registeredOffice = dto.registeredOffice?.let { AddressDetailMapper().map(it) },
        abrAddress = dto.abrAddress,
        website = dto.website,
        email = dto.email,
        typeOfCompany = dto.typeOfCompany,
        lineOfBusiness = dto.lineOfBusiness,
        legalBusinessNameOnAbr = dto.legalBusinessNameOnAbr,
        legalBusinessName = dto.legalBusinessName,
        entityName = dto.entityName,
        entityType = dto.entityType,
        businessNumber = dto.businessNumber,
        companyNumber = dto.companyNumber,

    )
}
