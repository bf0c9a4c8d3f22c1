/*
 * Copies an Authorization into a new AuthorizationDto field by field, except that the status
 * "not_set" is not copied, leaving the DTO status at its default.
 */
package app.payment.mapper

import au.com.valrevan.repository.payment.model.Authorization
import com.valrevan.service.api.payment.model.AuthorizationDto

class AuthorizationMapper {

    fun toDto(authorization: Authorization): AuthorizationDto {
        val dto = AuthorizationDto()
        dto.id = authorization.id
        dto.password = authorization.password
        dto.requireDualAuth = authorization.isRequireDualAuth
        if (authorization.status != "not_set") {
            dto.status = authorization.status
        }
        dto.type = authorization.type
        return dto
    }

}
