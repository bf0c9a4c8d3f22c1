/*
 * Turns failures from the service layer into app error codes and soft-lock data. findErrorCode
 * reads the ErrorResponse carried by a BusinessMacServiceThrowable and matches its codes against
 * ServiceErrorCode. extractSoftLockData passes the serialiser and the environment's mock flag to
 * the throwable's extension function.
 */
package app.errors

import android.content.Context
import app.core.ServerEnvironment
import app.error.BaseErrorHandler
import app.serialization.Serializer
import app.util.toArrayList
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.extractSoftLockData
import com.valrevan.service.api.model.SoftLockData

class ServiceErrorMapper(context: Context,
						 private val serialiser: Serializer,
						 private val environment: ServerEnvironment) : BaseErrorHandler(context) {

	fun findErrorCode(throwable: Throwable): ServiceErrorCode? {
		if (throwable is BusinessMacServiceThrowable) {
			val response = throwable.macError as? ErrorResponse ?: return null
			val errorResponseHelper = ErrorResponseHelper()

			val codes = errorResponseHelper.getErrorCodes(response).toArrayList()
			// Uses the MFA data codes only when the response lists no plain error codes.
			val mfaErrorCodes = if (codes.isEmpty())  errorResponseHelper.getMfaDataErrorCodes(response) else codes

			// Returns the first constant, in declaration order, that shares any code with the
			// list, or null if none match.
			return ServiceErrorCode.values().find { errorCode ->
				mfaErrorCodes.any { mfaErrorCode -> errorCode.codes.contains(mfaErrorCode) }
			}
		}

		return null
	}

	fun extractSoftLockData(throwable: Throwable): SoftLockData? {
		return throwable.extractSoftLockData(serialiser, environment.isMock)
	}

	/**
	 * Always returns null, so this handler supplies no message text of its own.
	 */
	override fun resolveMessage(throwable: Throwable): String? {
		return null
	}
}
