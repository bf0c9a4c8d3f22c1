/*
 * Copies the status, code, description and authCode fields of an auth code response DTO one-to-one
 * into the repository's NtbAuthCodeDetails model.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbAuthCodeDetails

import com.valrevan.service.api.ntb.model.NtbAuthCodeResponseDto

class AuthCodeMapper {

    fun toAuthCodeDetails(dto: NtbAuthCodeResponseDto) = NtbAuthCodeDetails(
        status = dto.status,
        code = dto.code,
        description = dto.description,
        authCode = dto.authCode
    )
}
