/*
 * An AppException that carries a non-null result of any type.
 */
package app.mfa

import app.common.AppException

class MfaSuccess(val result: Any) : AppException()
