/*
 * Wraps any Throwable as a MacServiceThrowable, passing it on as the cause.
 */
package app.exception

import com.valrevan.service.api.exception.MacServiceThrowable

class WrappedServiceException(cause: Throwable) : MacServiceThrowable(cause)
