package au.com.valrevan.repository.offers.model

import java.io.Serializable

/**
 * A customer who can hold an account with the applicant: MAC (login id), full name, and whether
 * another holder has the same first name.
 */
data class AccountHolder(
    val macId: String? = null,
    val name: String = "",
    val isDuplicate: Boolean = false
) : Serializable
