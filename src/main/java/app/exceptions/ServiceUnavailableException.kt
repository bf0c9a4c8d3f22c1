/*
 * An AppException subclass with no members, which callers tell apart only by its type.
 */
package app.exceptions

import app.common.AppException

class ServiceUnavailableException : AppException()
