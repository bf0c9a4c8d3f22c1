/*
 * Serializable pairing of an account with an optional JWT token string.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable

data class AccountData(
    var account: Account,
    var jwtToken: String?
) : Serializable
