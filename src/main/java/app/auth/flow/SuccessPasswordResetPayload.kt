package app.auth.flow

import java.io.Serializable

/**
 * Private hides only the getter; equals, copy and serialization still include password. toString masks it.
 */
data class SuccessPasswordResetPayload(
    val title: String,
    val message: String,
    val mac: String,
    private val password: String,
    val forwardToLogin: Boolean,
    val canCloseFlow: Boolean
) : Serializable {
    override fun toString(): String =
        "SuccessPasswordResetPayload(title=$title, message=$message, mac=$mac, password=***, " +
            "forwardToLogin=$forwardToLogin, canCloseFlow=$canCloseFlow)"
}
