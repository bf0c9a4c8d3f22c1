/*
 * Produces the same two-way result as OffsetOpenResponseMapper, but from the offers
 * OpenOffsetResponseDto, whose challenge fields sit in a nullable data object.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse
import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse.ChallengeNotRequired
import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse.ChallengeRequired
import au.com.valrevan.repository.ntb.model.SubmitOffsetApplicationResponse

import com.valrevan.service.api.offers.model.OpenOffsetResponseDto

internal class OpenOffsetResponseMapper {
    internal fun toOpenOffsetResponse(dto: OpenOffsetResponseDto): OpenSubmitOffsetApplicationResponse {
        // A null data object or a flag that is not true falls through to ChallengeNotRequired. A
        // missing activityId gives an empty string.
        if (dto.data?.challengeRequired == true) return ChallengeRequired(activityId = dto.data?.activityId ?: "")

        // Unlike the offset submit mapping, correctSai comes from dto.id, accountName is always
        // null, and expiryInDays is copied directly.
        return ChallengeNotRequired(
            SubmitOffsetApplicationResponse(
                status = dto.status,
                accountNumber = dto.accountNumber,
                accountName = null,
                resourceId = dto.resourceId,
                publicId = dto.channelId,
                bsb = dto.bsb,
                correctSai = dto.id,
                expiryInDays = dto.expiryInDays,
                createdDate = dto.createdDate
            )
        )
    }
}
