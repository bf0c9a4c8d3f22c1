package app.error2

import android.content.Context
import com.valrevan.service.api.ServiceErrorHandler
import com.valrevan.service.api.exception.CorruptedSessionMacServiceThrowable
import com.valrevan.service.api.exception.NetworkMacServiceThrowable
import com.valrevan.service.api.exception.UnAuthenticatedMacServiceThrowable
import au.com.afg.R.string as ResourceIds

/**
 * A simple implementation of a [ServiceErrorHandler]
 */
class ServiceErrorMessageHandler(private val context: Context) :
  ServiceErrorHandler {

  /**
   * Retrieve the generic error message for a [NetworkMacServiceThrowable]
   * @param[code] the network code, not used
   * @param[defaultMessage] not used
   */
  override fun getErrorMessage(code: String, defaultMessage: String?): String {
    // Both arguments are ignored, so every network error gets this same fixed text.
    return ("Oops something went wrong. We are unable to search for addresses at this time. " + "Please try again later")
  }

  /**
   * Retrieve the error message based on the type of [throwable]
   * @param[throwable]  the exception
   * @param[defaultMessage] the default message to be displayed if throwable is not recognized
   */
  override fun getErrorMessage(
    throwable: Throwable, defaultMessage: String?
  ): String {
    // If the throwable is network throwable, use getErrorMessage(code, defaultMessage)
    var message = defaultMessage

    // Checks run in this order and the first match wins. A throwable of another type keeps the
    // caller's defaultMessage, and falls back to the generic text only when that default is null.
    if (throwable is NetworkMacServiceThrowable) {
      message = getErrorMessage(throwable.errorMessage!!, throwable.description)
    }
    else if (throwable is UnAuthenticatedMacServiceThrowable) {
      message = context.resources.getString(ResourceIds.unauthenticated_state)

    }
    else if (throwable is CorruptedSessionMacServiceThrowable) {
      // The corrupted-session string is formatted with two arguments: the error code string and
      // the support number string.
      message = context.getString(
        ResourceIds.error_corrupted_session, context.getString(ResourceIds.error_code_e2001), context.getString(ResourceIds
          .customer_support_number)
      )
    }
    else if (message == null) {
      message = ("Oops something went wrong. We are unable to search for addresses at this time. " + "Please try again later")
    }
    return message!!
  }

  companion object
}
