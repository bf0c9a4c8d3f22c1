/*
 * Serializable success result carrying title, message, MAC and two flow flags.
 */
package app.auth.flow

import java.io.Serializable

data class SuccessUnlockMacPayload(
    val title: String,
    val message: String,
    val mac: String,
    val forwardToLogin: Boolean,
    val canCloseFlow: Boolean
) : Serializable
