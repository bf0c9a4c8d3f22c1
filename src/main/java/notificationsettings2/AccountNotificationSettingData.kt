/*
 * Serializable settings row for one account, with a nullable description and account type and a
 * checked flag.
 */
package notificationsettings2

import au.com.valrevan.repository.accounts.model.AccountType

import java.io.Serializable

data class AccountNotificationSettingData(
    val id: String,
    val name: String,
    val description: String?,
    val checked: Boolean,
    val accountType: AccountType?
) : Serializable
