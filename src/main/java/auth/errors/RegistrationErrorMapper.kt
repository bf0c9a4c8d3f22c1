/*
 * Maps registration error codes to display strings: the PIN validation and mismatch codes all
 * share one generic message, credential errors get a password-only hint, and codes it does not
 * list go to the superclass.
 */
package auth.errors

import android.content.Context
import au.com.afg.R

class RegistrationErrorMapper(private val context: Context) : ErrorMessageHandler(context) {
    override fun getErrorMessage(code: String, description: String?): String {
        return when (code) {

            "REQ_OR_INVALID_USR_PIN_ENABLED_ERR" -> context.getString(R.string.REG_ERROR_ERR)
            "MISMATCH_PIN_ENABLED_ERR" -> context.getString(R.string.REG_ERROR_ERR)
            "UI_ERROR_WEAK_PIN_REPEATED_NUMBERS" -> context.getString(R.string.REG_ERROR_ERR)
            "UI_ERROR_WEAK_PIN_SEQUENTIAL_NUMBERS" -> context.getString(R.string.REG_ERROR_ERR)
            "UI_ERROR_PIN_MISMATCH" -> context.getString(R.string.REG_ERROR_ERR)

            "REQ_OR_INVALID_USR_CRED_ERR" -> context.getString(R.string.invalid_credentials_password_only)

            "NO_MOBILE_ACCESS_ERR" -> context.getString(R.string.no_mobile_access,context.getString(R.string.website),context.getString(R.string.customer_support_number))

            else -> super.getErrorMessage(code, description)
        }
    }
}
