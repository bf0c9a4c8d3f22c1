package au.com.valrevan.repository.useraccount.model

import java.io.Serializable

/**
 * The class represents the user account environment.
 *
 * @property id - Identifier for the account
 * @property environment - The environment associated with the account
 *
 */
data class UserAccountEnvironment(
    val id: String,
    val environment: String
) : Serializable
