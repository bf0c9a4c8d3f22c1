/*
 * Turns backend error codes from login attempts into user-facing strings, handling PIN and
 * credential codes itself and passing every other code to the superclass. The handler keeps a
 * counter across calls, so the support hint only appears if the same instance sees repeated
 * credential failures.
 */
package auth.errors

import android.content.Context
import au.com.afg.R

class MacErrorHandler(
        private val context: Context,
        private val showAlternateHint: Boolean
) : ErrorMessageHandler(context) {

    /**
     * True when the code extracted from the throwable equals any of the given codes; a null code
     * matches none of them.
     */
    private fun matchesAny(throwable: Throwable, vararg codes: String): Boolean {
        val code = extractErrorCode(throwable)
        return codes.any { it == code }
    }
    fun isMacLocked(throwable: Throwable) = matchesAny(throwable, "mac_locked")
    fun isMacLoginLocked(throwable: Throwable) = matchesAny(throwable, "mac_login_locked")
    fun isPinInvalid(throwable: Throwable) = matchesAny(throwable, "REQ_OR_INVALID_USR_PIN_ENABLED_ERR", "REQ_OR_INVALID_USR_PIN_ERR")
    fun isCredentialsInvalid(throwable: Throwable) = matchesAny(throwable, "REQ_OR_INVALID_USR_CRED_ERR")

    // Counts invalid credential errors; from the second one on, support details may be shown
    private var attemptCount = 0

    override fun getErrorMessage(code: String, description: String?): String {
        return when (code) {
            "REQ_OR_INVALID_USR_PIN_ERR" -> context.getString(R.string.REQ_MAC_VALIDATION_ERR)
            "REQ_OR_INVALID_USR_PIN_ENABLED_ERR" -> context.getString(R.string.REQ_MAC_VALIDATION_ERR)
            "REQ_OR_INVALID_USR_CRED_ERR" -> {
                // Counts calls, not distinct errors: with showAlternateHint true, the first call
                // gives the retry text and the second and later calls give the support text.
                attemptCount++
                if (showAlternateHint && attemptCount > 1) {
                    context.getString(R.string.invalid_credentials_contact_support, context.getString(R.string.customer_support_number), context.getString(R.string.website))
                } else {
                    context.getString(R.string.invalid_credentials_retry, context.getString(R.string.login_mechanism))
                }
            }
            else -> super.getErrorMessage(code, description)
        }
    }
}
