/*
 * Serializable success result: title, message, a private email and two flow flags.
 */
package app.auth.flow

import java.io.Serializable

data class SuccessMacSentPayload(
    val title: String,
    val message: String,
    private val email: String,
    val forwardToLogin: Boolean,
    val canCloseFlow: Boolean
) : Serializable
