package au.com.valrevan.repository.ntb.model

/**
 * Whether the applicant's details match a customer the bank knows, and in which group.
 */
data class MatchPartyResponse(
    val searchUserInputHash: String? = null,
    val isMatched: Boolean = false,
    val matchedGroup: String? = null,
    val leadId: String? = null
)
