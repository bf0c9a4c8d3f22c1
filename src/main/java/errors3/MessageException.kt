/*
 * An AppException that carries only the given message string.
 */
package errors3

import app.common.AppException

class MessageException constructor(message: String) : AppException(message)
