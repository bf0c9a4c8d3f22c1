/*
 * Turns errors from the service layer into text for the user and into relabelled throwables.
 * extractErrorCode and extractErrorDescription pull a code and a description out of network and
 * business throwables. getErrorMessage(throwable, ...) passes them to getErrorMessage(code, ...),
 * which picks a string resource or falls back to the server description or a default text. match
 * uses the same code extraction to rebuild a MacServiceThrowable with a prefixed message. The only
 * state is the Context given at construction, and every string comes from it.
 */
package auth.errors

import android.content.Context

import com.valrevan.service.api.TamServiceErrorHandler
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.CorruptedSessionMacServiceThrowable
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.exception.NetworkMacServiceThrowable
import com.valrevan.service.api.model.error.TamErrorResponse
import com.valrevan.service.api.model.error.TamUnlockMacErrorResponse

import java.util.Locale

import au.com.afg.R

/**
 * Implements the service-layer error handler, so the service code calls match and both
 * getErrorMessage overloads; the class and extractErrorCode are open so a subclass can change how
 * codes are found.
 */
open class ErrorMessageHandler(private val context: Context) : TamServiceErrorHandler {

  /**
   * Network errors give their errorMessage as the code, and business errors give a field of their
   * wrapped response; every other throwable, corrupted-session ones included, gives null, which
   * makes match use "No code" and getErrorMessage use the default message.
   */
  open fun extractErrorCode(throwable: Throwable): String? {
    return when (throwable) {
      is NetworkMacServiceThrowable -> throwable.errorMessage
      is BusinessMacServiceThrowable -> throwable.macError.let {
        // Unlock responses give a code but, in extractErrorDescription, no description, so an
        // unknown unlock code ends at the built default text.
        when (it) {
          is TamErrorResponse -> it.error
          is TamUnlockMacErrorResponse -> it.code
          else -> null
        }
      }

      else -> null
    }
  }

  /**
   * The result is used only as the fallback in getErrorMessage(code, ...), when the code has no
   * string resource of its own.
   */
  fun extractErrorDescription(throwable: Throwable): String? {
    return when (throwable) {
      is NetworkMacServiceThrowable -> throwable.description
      is BusinessMacServiceThrowable -> throwable.macError.let {
        // Only TamErrorResponse carries a description here; any other business response yields
        // null.
        when (it) {
          is TamErrorResponse -> it.errorDescription
          else -> null
        }
      }

      is CorruptedSessionMacServiceThrowable -> this.context.getString(
        R.string.INVALID_TOKEN,
        this.context.getString(R.string.login_hint_mechanism),
        this.context.getString(R.string.customer_support_number),
      )

      else -> null
    }
  }

  /**
   * The context field is private, so subclasses reach it only through this getter.
   */
  protected fun getContext(): Context {
    return this.context
  }

  /**
   * Re-wraps the throwable with a message prefixed by its kind or by its error code.
   */
  override fun match(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
    // Network and corrupted-session throwables are checked before any code lookup, so they keep
    // their kind prefix even if they hold a code. For example, a business error with code
    // "ACC_LOCKED_ERR" and message "x" becomes "ACC_LOCKED_ERR x"; a null message is written into
    // the template as "null".
    return when (macServiceThrowableOld) {
      is NetworkMacServiceThrowable -> MacServiceThrowable(
        macServiceThrowableOld.httpStatusCode,
        macServiceThrowableOld.errorType,
        macServiceThrowableOld.url,
        "Network ${macServiceThrowableOld.message}",
      )

      is CorruptedSessionMacServiceThrowable -> MacServiceThrowable(
        macServiceThrowableOld.httpStatusCode,
        macServiceThrowableOld.errorType,
        macServiceThrowableOld.url,
        "Corrupted ${macServiceThrowableOld.message}",
      )

      else ->
        extractErrorCode(macServiceThrowableOld)?.let {
          // These are the same 24 codes that getErrorMessage(code, ...) maps to its own resource,
          // so a code added there belongs here too or it is labelled "Code not handled". Matching
          // is exact and case-sensitive, so "invalid_token" is lower case.
          when (it) {
            "UI_ERROR_PIN_MISMATCH",
            "REQ_OR_INVALID_USR_PIN_ENABLED_ERR",
            "MISMATCH_PIN_ENABLED_ERR",
            "REG_USER_MISMATCH",
            "REG_ERROR_ERR",
            "REQ_SET_PIN_OR_VALIDATEMAC_ERR",
            "UNKNOWN_STATE_ERR",
            "REQ_MAC_VALIDATION_ERR",
            "UI_ERROR_WEAK_PIN_SEQUENTIAL_NUMBERS",
            "UI_ERROR_WEAK_PIN_REPEATED_NUMBERS",
            "REQ_OPERATION_ERR",
            "PWD_EXPIRED_ERR",
            "NO_MOBILE_ACCESS_ERR",
            "REQ_OR_INVALID_USR_CRED_ERR",
            "REQ_PIN_VALIDATION_ERR",
            "REQ_OR_INVALID_USR_PIN_ERR",
            "PIN_ALREADY_SET_USE_RESETORVALIDATE_ERR",
            "PWD_CHANGE_MISMATCH",
            "PWD_CHANGE_POLICY_FAIL",
            "PWD_CHANGE_AUTH_FAIL",
            "ACC_LOCKED_ERR",
            "AUTH_SERVICE_ERR",
            "invalid_token",
            "REQ_DEV_NAME_ERR" -> MacServiceThrowable(
              macServiceThrowableOld.httpStatusCode,
              macServiceThrowableOld.errorType,
              macServiceThrowableOld.url,
              "$it ${macServiceThrowableOld.message}",
            )

            else -> MacServiceThrowable(
              macServiceThrowableOld.httpStatusCode,
              macServiceThrowableOld.errorType,
              macServiceThrowableOld.url,
              "Code not handled $it ${macServiceThrowableOld.message}",
            )
          }
        } ?: MacServiceThrowable(

          macServiceThrowableOld.httpStatusCode,
          macServiceThrowableOld.errorType,
          macServiceThrowableOld.url,
          "No code ${macServiceThrowableOld.message}",
        )
    }
  }

  /**
   * Order of precedence: a message built from the extracted code, then defaultMessage, then the
   * built default.
   */
  override fun getErrorMessage(throwable: Throwable, defaultMessage: String?): String {
    val errorCode = extractErrorCode(throwable)
    val errorDescription = extractErrorDescription(throwable)
    // Once a code exists, defaultMessage is never used. An unknown code such as "X" ends at the
    // server description or the built default, not at the caller's text.
    return errorCode?.let {
      this.getErrorMessage(it, errorDescription)
    } ?: defaultMessage ?: this.buildDefaultMessage()
  }

  /**
   * The text includes the support number, passed as the format argument of default_error_message.
   */
  private fun buildDefaultMessage() = this.context.getString(
    R.string.default_error_message,
    this.context.getString(R.string.customer_support_number),
  )

  /**
   * Codes with a resource get that string, filled with the support number, login hint or app name
   * as its format arguments need. The login hint is lowercased with the device's default locale
   * where it sits mid-sentence. Any other code falls back to errorDescription, and when that is
   * null, to the built default.
   */
  override fun getErrorMessage(errorCode: String, errorDescription: String?): String {
    return when (errorCode) {
      "REQ_OPERATION_ERR" -> this.context.getString(
        R.string.REQ_OPERATION_ERR,
        this.context.getString(R.string.customer_support_number),
      )

      "PWD_EXPIRED_ERR" -> this.context.getString(
        R.string.PWD_EXPIRED_ERR,
        this.context.getString(R.string.customer_support_number),
      )

      "REQ_OR_INVALID_USR_CRED_ERR" -> this.context.getString(
        R.string.REQ_OR_INVALID_USR_CRED_ERR,
        this.context.getString(R.string.login_hint_mechanism),
      )

      "UI_ERROR_WEAK_PIN_SEQUENTIAL_NUMBERS" -> this.context.getString(
        R.string.pin_error_sequential_numbers,
      )

      "UI_ERROR_WEAK_PIN_REPEATED_NUMBERS" -> this.context.getString(
        R.string.pin_error_repeated_numbers,
      )

      "REQ_OR_INVALID_USR_PIN_ENABLED_ERR" -> this.context.getString(
        R.string.REQ_OR_INVALID_USR_PIN_ENABLED_ERR,
        this.context.getString(R.string.login_hint_mechanism).lowercase(Locale.getDefault()),
      )

      "REQ_OR_INVALID_USR_PIN_ERR" -> this.context.getString(R.string.REQ_OR_INVALID_USR_PIN_ERR)
      "PIN_ALREADY_SET_USE_RESETORVALIDATE_ERR" -> this.context.getString(
        R.string.PIN_ALREADY_SET_USE_RESETORVALIDATE_ERR,
        this.context.getString(R.string.customer_support_number),
      )

      "REQ_PIN_VALIDATION_ERR" -> this.context.getString(
        R.string.REQ_PIN_VALIDATION_ERR,
      )

      "AUTH_SERVICE_ERR" -> this.context.getString(
        R.string.AUTH_SERVICE_ERR,
        this.context.getString(R.string.customer_support_number),
      )

      "PWD_CHANGE_AUTH_FAIL" -> this.context.getString(
        R.string.PWD_CHANGE_AUTH_FAIL,
        this.context.getString(R.string.customer_support_number),
      )

      "PWD_CHANGE_POLICY_FAIL" -> this.context.getString(
        R.string.PWD_CHANGE_POLICY_FAIL,
        this.context.getString(R.string.customer_support_number),
      )

      "PWD_CHANGE_MISMATCH" -> this.context.getString(
        R.string.PWD_CHANGE_MISMATCH,
        this.context.getString(R.string.customer_support_number),
      )

      "REG_ERROR_ERR" -> this.context.getString(
        R.string.REG_ERROR_ERR,
      )

      "ACC_LOCKED_ERR" -> this.context.getString(
        R.string.ACC_LOCKED_ERR,
        this.context.getString(R.string.customer_support_number),
      )

      "REQ_DEV_NAME_ERR" -> this.context.getString(
        R.string.REQ_DEV_NAME_ERR,
      )

      "REG_USER_MISMATCH" -> this.context.getString(
        R.string.REG_USER_MISMATCH,
        this.context.getString(R.string.customer_support_number),
      )

      "MISMATCH_PIN_ENABLED_ERR" -> this.context.getString(
        R.string.MISMATCH_PIN_ENABLED_ERR,
        this.context.getString(R.string.login_hint_mechanism).lowercase(Locale.getDefault()),
      )

      "invalid_token" -> this.context.getString(
        R.string.INVALID_TOKEN,
        this.context.getString(R.string.login_hint_mechanism),
        this.context.getString(R.string.customer_support_number),
      )

      "REQ_MAC_VALIDATION_ERR" -> this.context.getString(
        R.string.REQ_MAC_VALIDATION_ERR,
      )

      "UI_ERROR_PIN_MISMATCH" -> this.context.getString(
        R.string.pin_error_mismatch_pins,
      )

      "NO_MOBILE_ACCESS_ERR" -> this.context.getString(
        R.string.NO_MOBILE_ACCESS_ERR,
        this.context.getString(R.string.customer_support_number),
        this.context.getString(R.string.app_name),
      )

      "UNKNOWN_STATE_ERR" -> this.context.getString(
        R.string.UNKNOWN_STATE_ERR,
        this.context.getString(R.string.customer_support_number),
      )

      "REQ_SET_PIN_OR_VALIDATEMAC_ERR" -> this.context.getString(
        R.string.REQ_SET_PIN_OR_VALIDATEMAC_ERR,
        this.context.getString(R.string.customer_support_number),
      )

      else -> errorDescription ?: this.buildDefaultMessage()
    }
  }

  companion object
}
