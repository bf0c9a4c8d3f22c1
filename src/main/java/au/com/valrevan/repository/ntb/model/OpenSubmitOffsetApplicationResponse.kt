package au.com.valrevan.repository.ntb.model

/**
 * Submitting or opening an offset application either needs an MFA challenge first (activityId)
 * or gives the result straight away.
 */
sealed class OpenSubmitOffsetApplicationResponse {

    data class ChallengeRequired(val activityId: String) : OpenSubmitOffsetApplicationResponse()

    data class ChallengeNotRequired(
        val applicationResponse: SubmitOffsetApplicationResponse
    ) : OpenSubmitOffsetApplicationResponse()
}
