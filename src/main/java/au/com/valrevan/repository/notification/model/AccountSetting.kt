package au.com.valrevan.repository.notification.model

/**
 * The notification settings of one account: on or off, and per category.
 */
data class AccountSetting(
    val id: String?,
    val accountId: String?,
    val enabled: Boolean,
    val categories: List<CategorySetting>
)
