/*
 * Declares an AppException subclass with no members, so callers can throw it and match it by type.
 */
package app.errors

import app.common.AppException

class ServiceErrorException : AppException()
