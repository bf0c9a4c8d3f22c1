@file:JvmName("UserAccountKt")

package au.com.valrevan.repository.useraccount.model

import java.util.Locale

/* User account related helper functions */
fun UserAccount.isAdmin() = type == UserAccount.USER_ACCOUNT_TYPE_ADMIN
fun UserAccount.isAccount() = type == UserAccount.USER_ACCOUNT_TYPE_ACCOUNT

/**
 * "AO" stands for adviser online only; true when the business channel contains "AO" but neither "PB" nor "BB".
 */
fun UserAccount.isAdviserOnlineOnlyChannel(): Boolean {
    // Uppercasing first makes matching ignore case, so lower-case codes still count.
    val businessChannel = businessChannel?.uppercase(Locale.getDefault())
    // Substring checks: "ao" gives true, while "AO,PB" and null give false.
    return businessChannel != null &&
            businessChannel.contains("AO") && /* AO */
            !businessChannel.contains("PB") &&
            !businessChannel.contains("BB")
}

/* If the account has a non-empty alias then use the alias,
    otherwise use "mac", or an empty string when that is missing
*/
fun UserAccount.toFriendlyIdentifier(): String =
    alias?.takeIf { it.isNotEmpty() } ?: mac.orEmpty()
