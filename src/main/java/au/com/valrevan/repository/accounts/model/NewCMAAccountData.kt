/*
 * Carries a new account's name, bsb, number and IDs; every field is nullable yet has no default,
 * so each must be passed.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable

data class NewCMAAccountData(
    val accountName: String?,
    val bsb: String?,
    val accountNumber: String?,
    val resourceId: String?,
    val productId: String?,
    val aRelatedPartyName: String?
) : Serializable
