/*
 * Converts the offset submit DTO into one of two OpenSubmitOffsetApplicationResponse variants. The
 * result is either a challenge carrying an activity id or a completed submission wrapping
 * SubmitOffsetApplicationResponse.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse
import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse.ChallengeNotRequired
import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse.ChallengeRequired
import au.com.valrevan.repository.ntb.model.SubmitOffsetApplicationResponse

import com.valrevan.service.api.offset.model.OffsetSubmitApplicationResponseDto

/**
 * Maps the offset submit response into the [OpenSubmitOffsetApplicationResponse] domain model:
 *   - If challengeRequired = true then ChallengeRequired (with activityId)
 *   - Else ChallengeNotRequired
 */
internal class OffsetOpenResponseMapper {

    internal fun toOpenOffsetResponse(dto: OffsetSubmitApplicationResponseDto): OpenSubmitOffsetApplicationResponse {
        // Matching on the literal true means both null and false fall to the else branch and give
        // ChallengeNotRequired.
        return when (dto.challengeRequired) {
            // A missing activityId becomes an empty string, so callers get a ChallengeRequired
            // with no id rather than null.
            true -> ChallengeRequired(dto.activityId ?: "")
            else -> {
                // channelId fills both publicId and correctSai, and timeToLive becomes
                // expiryInDays. createdDate is passed on unparsed, unlike the
                // FormatUtils.parseDate step in the submit mappers.
                ChallengeNotRequired(
                    SubmitOffsetApplicationResponse(
                        status = dto.status,
                        accountNumber = dto.accountNumber,
                        accountName = dto.accountName,
                        resourceId = dto.resourceId,
                        publicId = dto.channelId,
                        bsb = dto.bsb,
                        correctSai = dto.channelId,
                        expiryInDays = dto.timeToLive,
                        createdDate = dto.createdDate
                    )
                )
            }
        }
    }
}
