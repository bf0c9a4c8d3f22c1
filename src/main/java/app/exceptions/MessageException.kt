/*
 * An exception whose non-null message is exactly the string given at construction.
 */
package app.exceptions

import app.common.AppException

class MessageException(private val errorMessage: String) : AppException() {
	override val message: String
		get() = errorMessage
}
