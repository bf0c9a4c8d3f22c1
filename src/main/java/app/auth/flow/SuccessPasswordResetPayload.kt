package app.auth.flow

import java.io.Serializable

/**
 * Private hides only the getter; toString, equals, copy and serialization still include password.
 */
data class SuccessPasswordResetPayload(
    val title: String,
    val message: String,
    val mac: String,
    private val password: String,
    val forwardToLogin: Boolean,
    val canCloseFlow: Boolean
) : Serializable
