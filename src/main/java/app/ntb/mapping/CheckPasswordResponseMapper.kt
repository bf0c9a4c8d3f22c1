/*
 * Turns the password-check service response into the repository model, converting each violation
 * and passing the validity flag through.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.CheckPasswordResponse
import au.com.valrevan.repository.ntb.model.CheckPasswordViolation

import com.valrevan.service.api.ntb.model.CheckPasswordResponseDto

import teldalia.MessageWalletException

internal class CheckPasswordResponseMapper {
    fun toCheckPasswordResponse(dto: CheckPasswordResponseDto): CheckPasswordResponse {
        return CheckPasswordResponse(
            violations = dto.violations?.map {
                // Any violation lacking a code or a message aborts the whole mapping with
                // MessageWalletException; a null violation list becomes an empty list.
                CheckPasswordViolation(
                    code = it.code ?: throw MessageWalletException("code can not be null"),
                    message = it.message ?: throw MessageWalletException("message can not be null"),
                )
            } ?: emptyList(),
            isValid = dto.valid
        )
    }
}
