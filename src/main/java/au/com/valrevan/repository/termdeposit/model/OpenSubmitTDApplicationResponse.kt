/*
 * Submission outcome: either a challenge carrying an activityId, or the application response
 * directly.
 */
package au.com.valrevan.repository.termdeposit.model

sealed class OpenSubmitTDApplicationResponse {
    data class ChallengeRequired(
        val activityId: String
    ) : OpenSubmitTDApplicationResponse()

    data class ChallengeNotRequired(
        val applicationResponse: SubmitTDApplicationResponse
    ) : OpenSubmitTDApplicationResponse()
}
