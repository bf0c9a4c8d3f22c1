package au.com.valrevan.repository.ntb.model

import com.valrevan.service.api.authentication.model.AuthTokenDto
import java.io.Serializable

/**
 * The tokens of a new-to-bank session, with their lifetimes in seconds.
 */
data class NtbTokenDetails(
    val accessToken: String,
    val scope: String,
    val expiresIn: Long,
    val refreshToken: String,
    val refreshTokenExpiresIn: Long,
    val macId: String? = null,
    val productId: String? = null
) : Serializable

/**
 * The NTB session tokens of a login answer (scope NTB_ACCESS); both tokens must be present.
 */
fun AuthTokenDto.toNtbTokenDetails() = NtbTokenDetails(
    accessToken = accessToken!!,
    scope = scope.orEmpty(),
    expiresIn = expiresIn ?: 0,
    refreshToken = refreshToken!!,
    refreshTokenExpiresIn = refreshTokenExpiresIn ?: 0,
    macId = mac
)
