package au.com.valrevan.repository.notification.model

/**
 * A change to the notifications of one account (id is the account id): on or off.
 */
data class AccountNotificationSetting(
    val id: String,
    val enabled: Boolean
)
