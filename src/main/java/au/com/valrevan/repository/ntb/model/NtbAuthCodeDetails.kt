package au.com.valrevan.repository.ntb.model

/**
 * The authorisation code a new-to-bank session exchanges for its tokens.
 */
data class NtbAuthCodeDetails(
    val status: String? = null,
    val code: String? = null,
    val description: String? = null,
    val authCode: String? = null
)
