/*
 * Turns the token response DTO into NtbTokenDetails and rejects any response that lacks the access
 * token, scope or refresh token.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbTokenDetails

import com.valrevan.service.api.ntb.model.NtbTokenResponseDto

import teldalia.MessageWalletException

internal class TokenDetailsMapper {
    /**
     * Missing expiry values become 0 instead of failing, and macId and productId are passed on
     * unchecked.
     */
    internal fun toTokenDetails(dto: NtbTokenResponseDto) = NtbTokenDetails(
        accessToken = dto.accessToken ?: throw MessageWalletException("accessToken cannot be null"),
        scope = dto.scope ?: throw MessageWalletException("scope cannot be null"),
        expiresIn = dto.expiresIn ?: 0,
        refreshToken = dto.refreshToken ?: throw MessageWalletException("refreshToken cannot be null"),
        refreshTokenExpiresIn = dto.refreshTokenExpiresIn ?: 0,
        macId = dto.macId,
        productId = dto.productId
    )
}
