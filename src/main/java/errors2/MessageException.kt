/*
 * Defines an application exception that carries only a message string.
 */
package errors2

import app.common.AppException

class MessageException(message: String) : AppException(message)
