package au.com.valrevan.repository.ntb.model

/**
 * The password rules a new login password breaks, if any.
 */
data class CheckPasswordResponse(
    val violations: List<CheckPasswordViolation>,
    val isValid: Boolean?
)

data class CheckPasswordViolation(
    val code: String,
    val message: String
)
