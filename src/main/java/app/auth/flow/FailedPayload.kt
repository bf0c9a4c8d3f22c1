/*
 * Serializable holder for one ErrorMessage, so it can travel in Intent or Bundle extras.
 */
package app.auth.flow

import auth.errors.ErrorMessage
import java.io.Serializable

data class FailedPayload(
    val recoverError: ErrorMessage
) : Serializable
