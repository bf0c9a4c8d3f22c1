package au.com.valrevan.accountv2.model

/**
 * Plain value holder; equality compares actionPosition, nameRes and iconRes together.
 */
data class AccountAction(
    val actionPosition: Int,
    val nameRes: Int,
    val iconRes: Int
)
