package au.com.valrevan.repository.user.model

import java.io.Serializable

/**
 * The login (MAC) and username whose password is being changed.
 */
data class PasswordState(
    val mac: String,
    val username: String?
) : Serializable
