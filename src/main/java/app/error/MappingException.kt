package app.error

import app.common.AppException

/**
 * Thrown by a mapper when a service model cannot be turned into a domain model.
 */
class MappingException(message: String? = null) : AppException(message)
