/*
 * Turns the submit-application reply into one of two outcomes: a challenge carrying the activity
 * id, or a completed response holding the new account's details.
 */
package termdeposit.mapping

import au.com.valrevan.repository.termdeposit.model.OpenSubmitTDApplicationResponse
import au.com.valrevan.repository.termdeposit.model.SubmitTDApplicationResponse
import com.valrevan.service.api.termdeposit.model.SubmitTDApplicationResponseDto

class SubmitTDApplicationResponseMapper {

    fun map(dto: SubmitTDApplicationResponseDto): OpenSubmitTDApplicationResponse {
        // Only an explicit true counts, so a null data block or a null flag takes the no-challenge
        // branch, where every copied field is then null.
        return if (dto.data?.challengeRequired == true) {
            // A missing activity id falls back to an empty string.
            OpenSubmitTDApplicationResponse.ChallengeRequired(dto.data?.activityId ?: "")
        } else {
            val response = SubmitTDApplicationResponse(
                status = dto.data?.status,
                resourceId = dto.data?.resourceId,
                accountName = dto.data?.accountName,
                accountNumber = dto.data?.accountNumber,
                bsb = dto.data?.bsb,
                channelId = dto.data?.channelId,
            )
            OpenSubmitTDApplicationResponse.ChallengeNotRequired(response)
        }
    }
}
