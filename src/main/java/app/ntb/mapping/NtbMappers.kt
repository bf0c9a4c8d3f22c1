/*
 * Converts repository-side NTB models into service API DTOs through extension functions. Each
 * function reads only its receiver and builds a new DTO, so none keeps state or depends on call
 * order.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbIdDocs
import au.com.valrevan.repository.ntb.model.NtbMailing
import au.com.valrevan.repository.ntb.model.NtbName

import com.valrevan.service.api.ntb.model.NtbAddressDto
import com.valrevan.service.api.ntb.model.NtbIdDocsDto
import com.valrevan.service.api.ntb.model.NtbMailingDto
import com.valrevan.service.api.ntb.model.NtbNameDto

import app.common.nullIfBlank

/**
 * Each driver licence field is kept only when isDriverLicenceSelected is true and is null
 * otherwise. The passport number depends on isPassportSelected in the same way, so both sets, one
 * set or neither can be present.
 */
internal fun NtbIdDocs.toDto() = NtbIdDocsDto(
    driverLicenseNumber = driverLicenseNumber.takeIf { isDriverLicenceSelected },
    driverLicenseCardNumber = driverLicenseCardNumber.takeIf { isDriverLicenceSelected },
    driverLicenseState = driverLicenseState.takeIf { isDriverLicenceSelected },
    passportNumber = passportNumber.takeIf { isPassportSelected },
)

/**
 * Copies the eight address fields one to one into a nested NtbAddressDto, with no trimming or
 * blank-to-null step, unlike the name mapping below.
 */
internal fun NtbMailing.toDto() = NtbMailingDto(
    address = NtbAddressDto(
        line1 = ntbAddress.line1,
        line2 = ntbAddress.line2,
        line3 = ntbAddress.line3,
        line4 = ntbAddress.line4,
        suburb = ntbAddress.suburb,
        postcode = ntbAddress.postcode,
        state = ntbAddress.state,
        country = ntbAddress.country
    )
)

/**
 * Each name goes through trim. A middle name that is blank afterwards is sent as null
 * rather than empty.
 */
internal fun NtbName.toDto() = NtbNameDto(
    firstName = firstName.trim(),
    middleName = middleName?.trim().nullIfBlank(),
    lastName = lastName.trim()
)
