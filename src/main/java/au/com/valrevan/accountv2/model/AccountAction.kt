package au.com.valrevan.accountv2.model

/**
 * Plain value holder; equality compares actionId, title and icon together.
 */
data class AccountAction(
    val actionId: Int,
    val title: Int,
    val icon: Int
)
